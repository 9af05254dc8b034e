package com.touchcomp.basementor.constants;

public class ConstantsNotaFiscalTerceiros {
}
