/*
 * Picks the two accounts of an RPS from the taker's or provider's own accounts and from the
 * accounting options, keeping no state between calls. The direction of the model decides which
 * accounts are read and on which side each one lands. DadosContas carries the pair back.
 */
package com.touchcomp.basementorservice.components.contabil;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Accounts of an RPS (service invoice): the taker's or provider's own accounts. A service sold
 * debits the taker's client account and credits the revenue account the accounting options set;
 * a service bought debits the expense account and credits the provider's supplier account.
 */
public class CompParametrizacaoContabilRps {

    /**
     * modelo, unidade and its taker or provider must be non-null, since all are dereferenced
     * before any check.
     */
    public DadosContas getPlanoContasNfPropria(ModeloRPS modelo, UnidadeFatTomPrestRPS unidade, Empresa empresa, CategoriaPessoa categoria,
            OpcoesContabeis opcoes, ClassificacaoClientes classificacao) throws ExceptionParametrizacao {
        TomadorPrestadorRps tomador = unidade.getTomadorPrestadorRPS();
        // Only the value 1 counts as outgoing; null or any other value takes the incoming branch.
        boolean saida = modelo.getEntradaSaida() != null && modelo.getEntradaSaida().intValue() == 1;
        PlanoConta pessoa = saida ? tomador.getPlanoContaCliente() : tomador.getPlanoContaFornecedor();
        // The branch builds the selected column into the query text, so only one account is read.
        // The result is null when the options have no such account or when no row matches.
        PlanoConta resultado = (PlanoConta) CoreBdUtil.getInstance().getSession()
                .createQuery("select " + (saida ? "o.planoContaReceitaServico" : "o.planoContaDespesaServico")
                        + " from OpcoesContabeis o where o = :opcoes")
                .setParameter("opcoes", opcoes).uniqueResult();
        // If either account is missing, an error is raised naming the taker's person; nothing
        // falls back to another account.
        if (pessoa == null || resultado == null) {
            throw new ExceptionParametrizacao("Contas contabeis do RPS nao parametrizadas para " + tomador.getPessoa().getNome() + ".");
        }
        // For outgoing, the person's account is the debit and the options account is the credit;
        // for incoming it is the reverse. With entradaSaida 1, client account A and revenue
        // account R give debit A and credit R.
        return saida ? new DadosContas(pessoa, resultado) : new DadosContas(resultado, pessoa);
    }

    /** Debit and credit accounts found. */
    public static class DadosContas {

        private final PlanoConta planoContaDeb;
        private final PlanoConta planoContaCred;

        public DadosContas(PlanoConta planoContaDeb, PlanoConta planoContaCred) {
            this.planoContaDeb = planoContaDeb;
            this.planoContaCred = planoContaCred;
        }

        public PlanoConta getPlanoContaDeb() {
            return planoContaDeb;
        }

        public PlanoConta getPlanoContaCred() {
            return planoContaCred;
        }
    }
}
