// Stand-in for the Baidu face SDK's LivenessTypeEnum: the liveness actions a face check can ask for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    /**
     * Only Eye is defined; the Baidu SDK's enum also lists mouth and head-movement actions.
     */
    Eye
}
