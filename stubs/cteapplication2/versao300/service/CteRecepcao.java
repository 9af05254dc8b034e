/*
 * Stand-in (not the SEFAZ client library): the message of the CT-e lot reception service. It carries the
 * request, the answer and the record the exchange is about (see sefaz.standin.MensagemSefaz).
 */
package cteapplication2.versao300.service;

import sefaz.standin.MensagemSefaz;

public class CteRecepcao {

    public static class EncapsuledMessageRec extends MensagemSefaz<Object, Object> {
    }
}
