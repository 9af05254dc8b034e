/*
 * Issues, queries, cancels and writes out agronomic prescriptions through the Web Receita client,
 * keeping the local ReceitaAgronomica in step. Issuing first registers the technician through the
 * agronomist client and the producer through CliWebReceitaProdutorRuralImpl. It then sends one row
 * per item and stores the returned id, number, date and EMITIDA status. Query, cancel and both
 * print paths start with get, a lookup by sync code, so the prescription must already be issued.
 * Each status change ends with the inherited saveOrUpdate, which joins the running transaction or
 * opens its own.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.receita;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstStatusReceitaAgro;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementorclientwebservices.webreceita.WebReceitaServerStub;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.agronomo.CliWebReceitaAgronomoImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtor.CliWebReceitaProdutorRuralImpl;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Agronomic prescriptions in the Web Receita service: issue (the agronomist and the producer are
 * registered first), query, cancel and the prescription's document, plain or signed.
 */
@Component
public class CliWebReceitaAgronomicaImpl extends ServiceGenericEntityImpl<ReceitaAgronomica> {

    private final CliWebReceitaAgronomoImpl cliAgronomo;
    private final CliWebReceitaProdutorRuralImpl cliProdutor;

    public CliWebReceitaAgronomicaImpl(CliWebReceitaAgronomoImpl cliAgronomo, CliWebReceitaProdutorRuralImpl cliProdutor) {
        super(ReceitaAgronomica.class);
        this.cliAgronomo = cliAgronomo;
        this.cliProdutor = cliProdutor;
    }

    public ReceitaAgronomica emitirReceita(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        // The technician's codigoSinc is sent as the issuer, so the request cannot be built
        // without a technician.
        if (receita.getTecnicoAgricola() == null) {
            throw new ExceptionValidacaoDados("Informe o tecnico responsavel pela receita.");
        }
        // Both registrations must come before emitir, which refers to technician and producer by
        // their codes. sincronizarProdutor also rejects a unit that lacks a client or person.
        cliAgronomo.registrarAtualizar(receita.getTecnicoAgricola());
        cliProdutor.sincronizarProdutor(receita.getUnidadeFatCliente(), receita.getEmpresa());
        List<String[]> itens = new ArrayList<>();
        for (ItemReceitaAgronomica i : receita.getItemReceitaAgronomica()) {
            // The first item whose product is missing or has no sync code stops the issue before
            // anything is sent.
            if (i.getProduto() == null || i.getProduto().getCodSincronizacao() == null) {
                throw new ExceptionValidacaoDados("Produto " + (i.getProduto() == null ? "" : i.getProduto()) + " nao sincronizado com o Web Receita.");
            }
            // Row of seven fields: sync code, product name and quantity sold as text, with the
            // last four null.
            itens.add(new String[]{i.getProduto().getCodSincronizacao(), i.getProduto().getNome(), String.valueOf(i.getQuantidadeVendida()), null, null, null, null});
        }
        try {
            WebReceitaServerStub.Receita r = WebReceitaServerStub.emitir(receita.getTecnicoAgricola().getCodigoSinc(),
                    CliWebReceitaProdutorRuralImpl.getDocumento(receita.getUnidadeFatCliente().getCliente().getPessoa()), itens);
            // Local fields are set only after emitir returns, so a rejected request leaves the
            // record untouched and unsaved.
            receita.setCodSincronizacao(r.getId());
            receita.setNrReceita(r.getNumero());
            receita.setDataEmissao(r.getEmissao());
            receita.setStatus(EnumConstStatusReceitaAgro.EMITIDA.getValue());
        } catch (IllegalArgumentException ex) {
            throw new ExceptionValidacaoDados(ex.getMessage());
        }
        // Persists inside the caller's active transaction if there is one, otherwise in its own
        // committed transaction.
        return saveOrUpdate(receita);
    }

    public ReceitaAgronomica consultarReceita(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        WebReceitaServerStub.Receita r = get(receita);
        // Any status other than the client's CANCELADA constant maps to EMITIDA.
        receita.setStatus(WebReceitaServerStub.CANCELADA.equals(r.getStatus()) ? EnumConstStatusReceitaAgro.CANCELADA.getValue()
                : EnumConstStatusReceitaAgro.EMITIDA.getValue());
        return saveOrUpdate(receita);
    }

    public ReceitaAgronomica excluirReceita(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        get(receita);
        try {
            // The lookup just above turns a rejected sync code into a validation error before the
            // cancel is sent. The reason sent is the one stored on the prescription.
            WebReceitaServerStub.cancelar(receita.getCodSincronizacao(), receita.getMotivoCancelamento());
        } catch (IllegalArgumentException ex) {
            throw new ExceptionValidacaoDados(ex.getMessage());
        }
        // The prescription is marked CANCELADA locally only after cancelar returns without error.
        receita.setStatus(EnumConstStatusReceitaAgro.CANCELADA.getValue());
        return saveOrUpdate(receita);
    }

    public List<File> imprimirReceita(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        List<File> ret = new ArrayList<>();
        // Plain document wrapped in a one-element list; the signed copy comes as a single file
        // from imprimirReceitaAssDigital.
        ret.add(escrever(receita, false));
        return ret;
    }

    public File imprimirReceitaAssDigital(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        return escrever(receita, true);
    }

    private File escrever(ReceitaAgronomica receita, boolean assinada) throws ExceptionValidacaoDados, ExceptionIO {
        get(receita);
        try {
            // The temp file name holds the prescription number, plus an _assinada_ marker for the
            // signed copy. For example, number 57 unsigned gives receita_57_, then a generated
            // part, then .txt.
            File f = File.createTempFile("receita_" + receita.getNrReceita() + (assinada ? "_assinada_" : "_"), ".txt");
            // The document text is written as UTF-8 bytes; a write failure is wrapped in
            // ExceptionIO.
            Files.write(f.toPath(), WebReceitaServerStub.documento(receita.getCodSincronizacao(), assinada).getBytes(StandardCharsets.UTF_8));
            return f;
        } catch (IOException ex) {
            throw new ExceptionIO(ex);
        }
    }

    /**
     * Shared lookup by sync code. IllegalArgumentException from the client becomes
     * ExceptionValidacaoDados for query, cancel and print alike.
     */
    private static WebReceitaServerStub.Receita get(ReceitaAgronomica receita) throws ExceptionValidacaoDados {
        try {
            return WebReceitaServerStub.consultar(receita.getCodSincronizacao());
        } catch (IllegalArgumentException ex) {
            throw new ExceptionValidacaoDados(ex.getMessage());
        }
    }
}
