/*
 * Stand-in (not the SEFAZ client library): the message of the MDF-e event reception service. It carries the
 * request, the answer and the record the exchange is about (see sefaz.standin.MensagemSefaz).
 */
package manifestocteeletronico.services;

import sefaz.standin.MensagemSefaz;

public class ManifestoCteRecepcaoEventos {

    public static class EncapsuledMessageRec extends MensagemSefaz<Object, Object> {

        public String getMsgProcesada() {
            return getMsgProcessada();
        }
    }
}
