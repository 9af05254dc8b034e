/*
 * Looks up, with one HQL query on the current session, the tax-model accounting parametrisations
 * that match an entry-note item, and turns the best match into debit, credit and managerial
 * accounts. getPlanoContasNfTerceiros runs the query and makes the choice. The private sim helper
 * reads the parametrisation's yes/no flags, and DadosContas carries the three accounts back. No
 * state is kept between calls, and each call reads the database again.
 */
package com.touchcomp.basementorservice.components.contabil;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/**
 * Accounts of an entry-note item from the tax-model accounting parametrisation of the company
 * group: the one that lists the item's tax model and operation nature (and, when it lists them,
 * the company, the product's subspecies and the supplier's category). When the parametrisation
 * says so, the product's account is debited and the supplier's is credited.
 */
@Component
public class CompParametrizacaoContabilNF {

    /**
     * produto, fornecedor with its supplier, and empresa with its company data must be non-null,
     * since each is dereferenced. categoria may be null, but then the equality test in the query
     * never matches, so only parametrisations without a category qualify.
     */
    public DadosContas getPlanoContasNfTerceiros(ModeloFiscal modeloFiscal, Produto produto, UnidadeFatFornecedor fornecedor,
            NaturezaOperacao natureza, Empresa empresa, CategoriaPessoa categoria, OpcoesContabeis opcoes) throws ExceptionParametrizacao {
        // A candidate must list the tax model and the operation nature and must belong to the
        // company's group. An empty company or subspecies list matches any value, and a null
        // category matches any category. The order puts parametrisations that have a category
        // before those without one, then sorts by ascending identifier. With 12 (no category) and
        // 7 and 9 (matching category), the order is 7, 9, 12.
        List<ParametrizacaoCtbModFiscal> params = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from ParametrizacaoCtbModFiscal p, ParamCtbModFiscalModeloFiscal m, ParamCtbModFiscalNatOperacao n"
                        + " where m.parametrizacaoCtbModFiscal = p and m.modeloFiscal = :modelo"
                        + " and n.parametrizacaoCtbModFiscal = p and n.naturezaOperacao = :natureza and p.grupoEmpresa = :grupo"
                        + " and (p.empresas is empty or exists (select e from ParamCtbModFiscalEmpresa e"
                        + " where e.parametrizacaoCtbModFiscal = p and e.empresa = :empresa))"
                        + " and (p.subEspecie is empty or exists (select s from ParamCtbModFiscalSubEspecie s"
                        + " where s.parametrizacaoCtbModFiscal = p and s.subEspecie = :subEspecie))"
                        + " and (p.categoriaPessoa is null or p.categoriaPessoa = :categoria)"
                        + " order by case when p.categoriaPessoa is null then 1 else 0 end, p.identificador")
                .setParameter("modelo", modeloFiscal).setParameter("natureza", natureza)
                .setParameter("grupo", empresa.getEmpresaDados().getGrupoEmpresa()).setParameter("empresa", empresa)
                .setParameter("subEspecie", produto.getSubEspecie()).setParameter("categoria", categoria).list();
        // An empty result is an error; there is no fall-back to default accounts. The message
        // names the tax model and the nature through their toString.
        if (params.isEmpty()) {
            throw new ExceptionParametrizacao("Nenhuma parametrizacao contabil para o modelo fiscal " + modeloFiscal
                    + " e a natureza de operacao " + natureza + ".");
        }
        // Only the first row in the query's order is used, and later matches are ignored.
        ParametrizacaoCtbModFiscal p = params.get(0);
        // The product's own account is used only when the flag is 1 and the product has an
        // account. Otherwise the parametrisation's debit account is used, which may itself be
        // null.
        PlanoConta deb = sim(p.getRespeitarPlanoContaProdutoDevedor()) && produto.getPlanoConta() != null
                ? produto.getPlanoConta() : p.getPlanoContaDevedora();
        // The credit side follows the same rule with the supplier's account. That account is
        // reached through fornecedor.getFornecedor(), which must be non-null.
        PlanoConta cred = sim(p.getRespeitarPlanoContaProdutoCredor()) && fornecedor.getFornecedor().getPlanoConta() != null
                ? fornecedor.getFornecedor().getPlanoConta() : p.getPlanoContaCredora();
        return new DadosContas(deb, cred, p.getPlanoContaGerencial());
    }

    /**
     * Returns true only for a Number whose int value is 1. A Short 1 gives true, 0 or 2 give
     * false, and null gives false because instanceof is false for null. A fractional 1.5 truncates
     * to 1 and also gives true.
     */
    private static boolean sim(Object flag) {
        return flag instanceof Number && ((Number) flag).intValue() == 1;
    }

    /** Debit, credit and managerial accounts found. */
    public static class DadosContas {

        /**
         * The fields are final and set once by the constructor. Any of the three may be null,
         * since the constructor does not check them.
         */
        private final PlanoConta planoContaDeb;
        private final PlanoConta planoContaCred;
        private final PlanoContaGerencial pcGerencial;

        public DadosContas(PlanoConta planoContaDeb, PlanoConta planoContaCred, PlanoContaGerencial pcGerencial) {
            this.planoContaDeb = planoContaDeb;
            this.planoContaCred = planoContaCred;
            this.pcGerencial = pcGerencial;
        }

        public PlanoConta getPlanoContaDeb() {
            return planoContaDeb;
        }

        public PlanoConta getPlanoContaCred() {
            return planoContaCred;
        }

        public PlanoContaGerencial getPcGerencial() {
            return pcGerencial;
        }
    }
}
