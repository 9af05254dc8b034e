/*
 * Finds the accounting options for settling a title and keeps each hit in a map keyed by the
 * search arguments. The database is therefore queried only once for each key that has found a row.
 */
package com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.springframework.stereotype.Service;

/** Accounting options of title settlements; repeated look-ups of the same key are answered from memory. */
@Service
public class ServiceOpcoesContabeisBaixaTitulosImpl extends ServiceGenericEntityImpl<OpcoesContabeisBaixaTitulos> {

    /**
     * A ConcurrentHashMap lets concurrent callers share the entries, and it cannot hold null
     * values.
     */
    private final Map<String, OpcoesContabeisBaixaTitulos> cache = new ConcurrentHashMap<>();

    public ServiceOpcoesContabeisBaixaTitulosImpl() {
        super(OpcoesContabeisBaixaTitulos.class);
    }

    /**
     * The options for titles payable or receivable, of the document type and person
     * classification, settled in the payment form, in the company; null when none.
     */
    public OpcoesContabeisBaixaTitulos findOpcaoContabilBaixaTituloComFormaPagCache(Short pagRec, TipoDoc tipoDoc,
            ClassificacaoClientes classificacao, short formaPagamento, Empresa empresa) {
        // For example, pagRec 1, tipoDoc 5, no classification, form 2 and company 3 give the key
        // "1|5||2|3". empresa is dereferenced here, so it must be non-null.
        String chave = pagRec + "|" + id(tipoDoc == null ? null : tipoDoc.getIdentificador()) + "|"
                + id(classificacao == null ? null : classificacao.getIdentificador()) + "|" + formaPagamento + "|" + empresa.getIdentificador();
        OpcoesContabeisBaixaTitulos o = cache.get(chave);
        if (o == null) {
            // A row with the exact classification sorts ahead of a row with no classification, so
            // the specific option wins over the generic one.
            o = first("from OpcoesContabeisBaixaTitulos o where o.pagRec = :pagRec and o.tipoDoc = :tipoDoc"
                    + " and (o.classificacaoPessoa is null or o.classificacaoPessoa = :classificacao)"
                    + " and o.formaPagamento = :forma and o.opcoesContabeis.empresa = :empresa"
                    + " order by case when o.classificacaoPessoa is null then 1 else 0 end",
                    "pagRec", pagRec, "tipoDoc", tipoDoc, "classificacao", classificacao, "forma", formaPagamento, "empresa", empresa);
            // Only hits are stored, since the map rejects nulls. A key with no match is queried
            // again on every call.
            if (o != null) {
                cache.put(chave, o);
            }
        }
        return o;
    }

    private static String id(Object v) {
        // Null becomes an empty segment, so a missing tipoDoc or classification still gives a
        // stable key.
        return v == null ? "" : v.toString();
    }
}
