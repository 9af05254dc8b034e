package com.touchcomp.basementorservice.helpers.impl.modelofiscal;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/**
 * Tax models that apply to an operation: active, of the company, allowing the operation nature,
 * and (when the model lists them) the person's category and state.
 */
@Component
public class HelperModeloFiscal {

    public List<ModeloFiscal> getModelosFiscais(Produto produto, UnidadeFatCliente unidade, NaturezaOperacao natureza, Empresa empresa)
            throws ExceptionObjNotFound {
        return get(produto, unidade.getCategoriaPessoa(), unidade.getPessoa(), natureza, empresa);
    }

    public List<ModeloFiscal> getModelosFiscais(Produto produto, UnidadeFatFornecedor unidade, NaturezaOperacao natureza, Empresa empresa)
            throws ExceptionObjNotFound {
        return get(produto, unidade.getCategoriaPessoa(), unidade.getPessoa(), natureza, empresa);
    }

    private List<ModeloFiscal> get(Produto produto, CategoriaPessoa categoria, Pessoa pessoa, NaturezaOperacao natureza, Empresa empresa)
            throws ExceptionObjNotFound {
        UnidadeFederativa uf = pessoa == null || pessoa.getEndereco() == null || pessoa.getEndereco().getCidade() == null
                ? null : pessoa.getEndereco().getCidade().getUf();
        List<ModeloFiscal> ret = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct m from ModeloFiscal m inner join m.naturezaOperacao n inner join m.empresas e"
                        + " where m.ativo = :sim and n.naturezaOperacao = :natureza and e.empresa = :empresa"
                        + " and (m.categoriaPessoa is empty or exists (select c from CategoriaPessoaModFiscal c"
                        + " where c in elements(m.categoriaPessoa) and c.categoriaPessoa = :categoria))"
                        + " and (m.unidadeFederativas is empty or exists (select u from ModeloFiscalUF u"
                        + " where u in elements(m.unidadeFederativas) and u.unidadeFederativa = :uf))"
                        + " order by m.descricao")
                .setParameter("sim", (short) 1).setParameter("natureza", natureza).setParameter("empresa", empresa)
                .setParameter("categoria", categoria).setParameter("uf", uf).list();
        if (ret.isEmpty()) {
            throw new ExceptionObjNotFound(new ExcepCodeDetail("Nenhum modelo fiscal para a natureza de operacao " + natureza + " e o produto "
                    + (produto == null ? "" : produto.getNome()) + "."));
        }
        return ret;
    }

    /**
     * The models for an entry from the supplier: its category and the state of its address.
     */
    public List<ModeloFiscal> getModelosFiscais(Produto produto, Fornecedor fornecedor, NaturezaOperacao natureza, Empresa empresa)
            throws ExceptionObjNotFound {
        return get(produto, fornecedor.getCategoriaPessoa(), fornecedor.getPessoa(), natureza, empresa);
    }
}
