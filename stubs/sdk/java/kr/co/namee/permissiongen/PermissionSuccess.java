// Stand-in for PermissionGen's @PermissionSuccess (kr.co.namee.permissiongen, com.lovedise:permissiongen),
// which no registry here serves: marks the no-argument method PermissionGen calls once every permission
// asked for under requestCode is granted.
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
    int requestCode();
}
