package com.touchcomp.basementorclientwebservices.reinf.modellote.envioloteeventos.v1_04_00;

public class Evento {
}
