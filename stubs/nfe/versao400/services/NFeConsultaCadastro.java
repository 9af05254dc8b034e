/*
 * Stand-in (not the SEFAZ client library): the message of the NF-e taxpayer registry query service. It carries the
 * request, the answer and the record the exchange is about (see sefaz.standin.MensagemSefaz).
 */
package nfe.versao400.services;

import nfe.versao400.model.TRetConsCad;
import sefaz.standin.MensagemSefaz;

public class NFeConsultaCadastro {

    public static class EncapsuledMessageRec extends MensagemSefaz<Object, TRetConsCad> {
    }
}
