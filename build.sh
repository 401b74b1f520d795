set -e
mvn -q test-compile
# R.java's ids, for aapt2 to keep
awk '/class/{t=$5} /0x/{print "com.ralnerex.science13076:" t "/" $4 " = " $6}' src/main/java/com/ralnerex/science13076/R.java | tr -d ';' > target/ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $(find ~/.m2 -name 'android-all-14-*.jar') --manifest src/main/AndroidManifest.xml --stable-ids target/ids -o target/app.ap_ target/res.zip
unzip -qo $(find ~/.m2 -name 'monitor-*.aar') classes.jar -d target
unzip -qo target/classes.jar -d target/test-classes
mvn test "$@"
