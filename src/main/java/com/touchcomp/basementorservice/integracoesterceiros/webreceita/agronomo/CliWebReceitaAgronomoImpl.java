/*
 * Sends agricultural technicians to the service stub and stores the synchronization code it
 * returns, or checks a technician already registered there, then saves the local record through
 * the generic entity service.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.agronomo;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementorclientwebservices.webreceita.WebReceitaServerStub;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Component;

/** Agronomists in the Web Receita service: registration and query, the local record keeping its code there. */
@Component
public class CliWebReceitaAgronomoImpl extends ServiceGenericEntityImpl<TecnicoAgricola> {

    public CliWebReceitaAgronomoImpl() {
        super(TecnicoAgricola.class);
    }

    public TecnicoAgricola registrarAtualizar(TecnicoAgricola tecnico) throws ExceptionValidacaoDados {
        try {
            // Registers with the CREA, the person's name and the complement's CNPJ, each null when
            // missing; the code returned replaces codigoSinc.
            tecnico.setCodigoSinc(WebReceitaServerStub.registrarAgronomo(tecnico.getCrea(), tecnico.getPessoa() == null ? null : tecnico.getPessoa().getNome(),
                    documento(tecnico)));
        } catch (IllegalArgumentException ex) {
            // The stub's IllegalArgumentException becomes a validation error naming the person,
            // and nothing is saved.
            throw new ExceptionValidacaoDados("Tecnico " + tecnico.getPessoa() + ": " + ex.getMessage());
        }
        return saveOrUpdate(tecnico);
    }

    /** Brings the service's code of the agronomist (by its CREA); a technician not registered there is refused. */
    public TecnicoAgricola consultarTecnico(TecnicoAgricola tecnico) throws ExceptionValidacaoDados {
        // An already stored code takes precedence over the CREA; the id that passes the check is
        // what gets stored, so a first successful check stores the CREA itself as the code.
        String id = tecnico.getCodigoSinc() != null ? tecnico.getCodigoSinc() : tecnico.getCrea();
        if (WebReceitaServerStub.consultarAgronomo(id) == null) {
            throw new ExceptionValidacaoDados("Tecnico " + tecnico.getPessoa() + " nao cadastrado no Web Receita.");
        }
        tecnico.setCodigoSinc(id);
        return saveOrUpdate(tecnico);
    }

    private static String documento(TecnicoAgricola t) {
        return t.getPessoa() == null || t.getPessoa().getComplemento() == null ? null : t.getPessoa().getComplemento().getCnpj();
    }
}
