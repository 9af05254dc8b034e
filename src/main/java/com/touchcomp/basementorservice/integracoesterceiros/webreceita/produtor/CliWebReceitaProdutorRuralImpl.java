/*
 * Takes the person from a billing unit's client and the document from that person's complement,
 * then registers or looks up the producer with the Web Receita client. Argument errors from the
 * client become validation exceptions. The unit is returned unchanged, or null when the lookup
 * finds nothing.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorclientwebservices.webreceita.WebReceitaServerStub;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import org.springframework.stereotype.Component;

/** Rural producers (the client's person, by CPF/CNPJ) in the Web Receita service. */
@Component
public class CliWebReceitaProdutorRuralImpl {

    /** Registers (or updates) the producer of the billing unit. */
    public UnidadeFatCliente sincronizarProdutor(UnidadeFatCliente unidade, Empresa empresa) throws ExceptionValidacaoDados, ExceptionIO {
        Pessoa p = getPessoa(unidade);
        try {
            WebReceitaServerStub.registrarProdutor(getDocumento(p), p.getNome());
        } catch (IllegalArgumentException ex) {
            // The client's IllegalArgumentException is rethrown as the checked
            // ExceptionValidacaoDados with the same message.
            throw new ExceptionValidacaoDados(ex.getMessage());
        }
        return unidade;
    }

    /** The unit when its producer is registered in the service, else null. */
    public UnidadeFatCliente consultarProdutor(UnidadeFatCliente unidade) throws ExceptionValidacaoDados {
        // getPessoa runs before the lookup, so a unit without client or person fails validation
        // instead of querying.
        return WebReceitaServerStub.consultarProdutor(getDocumento(getPessoa(unidade))) == null ? null : unidade;
    }

    /**
     * Null when the person has no complement, otherwise the complement's CNPJ field.
     * CliWebReceitaAgronomicaImpl also uses this value as the producer's document when issuing.
     */
    public static String getDocumento(Pessoa p) {
        return p.getComplemento() == null ? null : p.getComplemento().getCnpj();
    }

    private static Pessoa getPessoa(UnidadeFatCliente unidade) throws ExceptionValidacaoDados {
        // Unit, client and person are checked in turn, so any missing link gives the same
        // validation message rather than a NullPointerException.
        if (unidade == null || unidade.getCliente() == null || unidade.getCliente().getPessoa() == null) {
            throw new ExceptionValidacaoDados("Informe o cliente (produtor) da receita.");
        }
        return unidade.getCliente().getPessoa();
    }
}
