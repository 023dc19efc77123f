/*
 * Declares one method through which implementers receive an int value, named orentionInt as it
 * stands.
 */
package com.mycompany.hideno.InterFace;

public interface OrentionInterFace {
    void setOrentionInt(int orentionInt);
}
