/*
 * Stand-in for the cheque printer drivers (Bematech, Elgin), which are native device libraries
 * not available here: hands out the printers of ImpressoraCheque, which record the cheques in a
 * text file instead of printing them.
 */
package com.touchcomp.basenativeequipments.impressorascheque;

public class ImpressoraChequeFactory {

    public static ImpressoraCheque getImpreChequeBematech() {
        return new ImpressoraCheque("BEMATECH");
    }

    public static ImpressoraCheque getImpreChequeElgin() {
        return new ImpressoraCheque("ELGIN");
    }
}
