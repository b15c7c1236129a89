# Puts the AndroidX and Compose classes and their R classes in target/classes; builds the resource apk target/app.apk.
set -e
mkdir -p target/libs target/gen target/classes
A=androidx C=$A.compose K=org.jetbrains.kotlinx L=$A.lifecycle:lifecycle
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>libs</artifactId><version>1</version><dependencies>'
  for d in $A.activity:activity{,-compose,-ktx}:1.9.3 $A.annotation:annotation-experimental:1.4.0 $A.annotation:annotation-jvm:1.8.0:jar \
    $A.arch.core:core-common:2.2.0:jar $A.arch.core:core-runtime:2.2.0 $A.autofill:autofill:1.0.0 $A.collection:collection-jvm:1.4.0:jar \
    $C.animation:animation{,-core}-android:1.7.0 $C.foundation:foundation{,-layout}-android:1.7.0 $C.material:material-icons-core-android:1.6.0 \
    $C.material:material-ripple-android:1.7.0 $C.material3:material3-android:1.3.1 $C.runtime:runtime{,-saveable}-android:1.7.0 \
    $C.ui:ui{,-geometry,-graphics,-text,-unit,-util}-android:1.7.0 $A.concurrent:concurrent-futures:1.1.0:jar $A.core:core{,-ktx}:1.13.1 \
    $A.customview:customview-poolingcontainer:1.0.0 $A.emoji2:emoji2:1.3.0 $A.graphics:graphics-path:1.0.1 $A.interpolator:interpolator:1.0.0 \
    $L-common-jvm:2.8.3:jar $L-livedata-core:2.8.3 $L-process:2.4.1 $L-runtime{,-compose,-ktx}-android:2.8.3 $L-viewmodel{-android,-ktx,-savedstate}:2.8.3 \
    $A.profileinstaller:profileinstaller:1.3.1 $A.savedstate:savedstate{,-ktx}:1.2.1 $A.startup:startup-runtime:1.1.1 $A.test:monitor:1.8.0 \
    $A.tracing:tracing:1.0.0 $A.versionedparcelable:versionedparcelable:1.1.1 com.google.guava:listenablefuture:1.0:jar \
    $K:atomicfu-jvm:0.17.0:jar $K:kotlinx-coroutines-{android,core-jvm}:1.7.3:jar; do
    IFS=: read g a v t <<< "$d"
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-aar}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
  echo '</dependencies></project>'
} > target/libs.xml
mvn -q -f target/libs.xml dependency:copy-dependencies -DoutputDirectory=libs
cd target/libs
S=() P=
for f in *.jar; do unzip -qo $f -d ../classes; done
for f in *.aar; do
  rm -rf ${f%.aar} && unzip -qo $f -d ${f%.aar} && cd ${f%.aar}
  unzip -qo classes.jar -d ../../classes
  P=$P:$(grep -o 'package="[^"]*' AndroidManifest.xml | cut -d'"' -f2)
  [ -d res ] && S+=(-S target/libs/${f%.aar}/res) && find res -path '*values*' -name '*.xml' -exec sed -i 's/<id /<item type="id" /; /android:lStar/d' {} +
  cd ..
done
cd ../..
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F target/app.apk -J target/gen --extra-packages ${P#:}
rm target/gen/com/briterex/app/R.java
javac -d target/classes $(find target/gen -name '*.java')
