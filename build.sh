#!/bin/sh
# Links the resources with R.java's ids, then tests under Robolectric.
set -e
mvn -q test-compile
m=~/.m2/repository
awk -F'[ ;=]+' '/class [a-z]+ /{t=$6} /static int/{printf "com.ralnerex.science18868:%s/%s = 0x%x\n",t,$5,$6}' \
  src/main/java/com/ralnerex/science18868/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/app.apk -I $m/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar \
  --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt target/res.zip
(cd target/classes && unzip -p $m/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar > m.jar && jar xf m.jar && rm m.jar)
mvn -q test "$@"
