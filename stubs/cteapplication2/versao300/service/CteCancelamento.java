/*
 * Stand-in (not the SEFAZ client library): the message of the CT-e event (cancellation, correction letter) service. It carries the
 * request, the answer and the record the exchange is about (see sefaz.standin.MensagemSefaz).
 */
package cteapplication2.versao300.service;

import sefaz.standin.MensagemSefaz;

public class CteCancelamento {

    public static class EncapsuledMessageRec extends MensagemSefaz<Object, Object> {
    }
}
