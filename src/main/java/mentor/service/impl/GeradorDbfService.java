package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CaixaFiscal;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoTributacaoItemCPFiscal;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class GeradorDbfService extends Service {

    private static final TLogger logger = TLogger.get(GeradorDbfService.class);

    /**
     * Each constant holds the name of a public method of this class, so a renamed method must be
     * matched here. BUSCA_TRIBUTACAO_ITEM_PRODUTO names getTributacaoItemProduto.
     */
    public static final String PREENCHE_PESSOA = "preenchePessoa",
            PREENCHE_PRODUTO = "preencheProduto", PREENCHE_PRODUTO_GRADE = "preencheProdutoGrade", PREENCHE_PRODUTO_TABELA_PRECO = "preencheProdutoTabelaPreco",
            PREENCHE_PRODUTO_TRIBUTACAO = "preencheProdutoTributacao", PREENCHE_GRADE = "preencheGrade", PREENCHE_PLANO_PAGAMENTO = "preenchePlanoPagamento", PREENCHE_REPRESENTANTE = "preencheRepresentante",
            BUSCA_PLANO_PAGAMENTO = "buscaPlanoPagamento", BUSCA_IMPRESSORA_FISCAL = "buscaImpressoraFiscal",
            BUSCA_CAIXA_FISCAL = "buscaCaixaFiscal", BUSCA_CUPOM_FISCAL = "buscaCupomFiscal", BUSCA_TRIBUTACAO_ITEM_PRODUTO = "getTributacaoItemProduto",
            BUSCA_PRODUTO = "buscaProduto", BUSCA_GRADE = "buscaGrade", SOMATORIO_SALDO = "somatorioSaldo", EXISTE_CUPOM = "existeCupom",
            EXCLUIR_CUPONS = "excluirCupons", EXCLUIR_CUPONS2 = "excluirCupons2";

    /**
     * Deletes, one at a time through the DAO, every CupomFiscal of the logged-in company whose
     * coupon was issued between dataInicial and dataFinal. setDate drops the time of day, and the
     * range includes both ends.
     */
    public void excluirCupons(CoreRequestContext request) throws ExceptionDatabase {
        Session s;
        s = CoreBdUtil.getInstance().getSession();
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        String hql = "from CupomFiscal c where c.cupom.dataEmissao between :dataInicial and :dataFinal and c.cupom.empresa = :empresa";
        Query q2 = s.createQuery(hql);
        q2.setDate("dataInicial", dataInicial);
        q2.setDate("dataFinal", dataFinal);
        q2.setEntity("empresa", StaticObjects.getLogedEmpresa());
        List cuponsAExcluir = q2.list();
        for (Object o : cuponsAExcluir) {
            CupomFiscal cupomEx = (CupomFiscal) o;
            DAOFactory.getInstance().getCupomFiscalDAO().delete(cupomEx);
        }
    }

    public void excluirCupons2(CoreRequestContext request) {
        try {
            Session s;
            s = CoreBdUtil.getInstance().getSession();
            // Drops the foreign key on CUPOM_FISCAL through native SQL. Any failure, including a
            // constraint that is already gone, is only logged and never reaches the caller.
            Query q = s.createSQLQuery("ALTER TABLE CUPOM_FISCAL DROP CONSTRAINT FK_CUPOM_FISCAL_1");

            q.executeUpdate();
        } catch (Exception ex) {
            logger.error(ex);
        }
    }

    /**
     * Flattens a list of lists of Integer ids into one list, keeping their order. A null inner
     * list throws NullPointerException.
     */
    private List organizarLista(List antiga) {
        List nova = new ArrayList();
        for (Object o : antiga) {
            List list = (List) o;
            for (Object x : list) {
                Integer idItem = (Integer) x;
                nova.add(idItem);
            }
        }
        return nova;
    }

    /**
     * Returns one map per client, with all columns of pessoa, cliente, plano_conta, complemento
     * and grupo_pessoas. The three addresses are aliased e1 for billing, e2 for delivery and e3
     * for the person's own address, so their columns do not collide. Inner joins drop clients that
     * lack an empresa, plano_conta, complemento or personal address.
     */
    public List preenchePessoa(CoreRequestContext request) throws ExceptionDatabase {
        Session s;
        s = CoreBdUtil.getInstance().getSession();
        String query = " select pessoa.* , c.*, p.*, co.*,g.*, e1.id_endereco as id_e1, e1.cep as cep1, e1.numero as numero1,   e1.complemento as compl1, ci1.descricao as e1Cid, e1.bairro as e1Bairro, e1.logradouro as e1Logr, uf1.sigla as e1uf,"
                + " e2.id_endereco as id_e2, e2.cep as cep2, e2.numero as numero2, e2.complemento as compl2, ci2.descricao as e2Cid, e2.bairro as e2Bairro,     e2.logradouro as e2Logr, uf2.sigla as e2uf,      e3.id_endereco as id_e3, e3.cep as cep3,          e3.numero as numero3,           e3.complemento as compl3,           ci3.descricao as e3Cid, e3.bairro as e3Bairro,                  e3.logradouro as e3Logr, uf3.sigla as e3uf, pais.descricao as pDesc, perep.nome as peRepNome,  cliente_financeiro.limite_credito as limitCliente"
                + "  from pessoa inner join cliente c on (c.id_pessoa = pessoa.id_pessoa)                           left join cliente_faturamento on        (cliente_faturamento.id_cliente = c.id_cliente)                             left join cliente_financeiro on (cliente_financeiro.id_cliente = c.id_cliente)                                left join representante on  (representante.id_representante = cliente_faturamento.id_representante)                                             left join pessoa perep on (perep.id_pessoa = representante.id_pessoa)                                                          left join endereco e1 on (e1.id_endereco = c.id_endereco_local_cobranca)                                                           left join cidade ci1 on (ci1.id_cidade  = e1.id_cidade)                                                          left join uf uf1 on (uf1.id_uf  = ci1.id_uf)                                                          left join endereco e2 on (e2.id_endereco = c.id_endereco_local_entrega)                                                          left join cidade ci2 on (ci2.id_cidade  = e2.id_cidade)                                                               left join uf uf2 on (uf2.id_uf  = ci2.id_uf)                     inner join empresa e on (e.id_emp = c.id_empresa)                   inner join plano_conta p on (p.id_plano_conta = c.id_plano_conta)                      inner join complemento co on (co.id_complemento = pessoa.id_complemento)                       inner join endereco e3 on (e3.id_endereco = pessoa.id_endereco)                        left join cidade ci3 on (ci3.id_cidade  = e3.id_cidade)                     left join uf uf3 on (uf3.id_uf  = ci3.id_uf) left join pais                         on (pais.id_pais  = uf3.id_pais)                                                      left join grupo_pessoas g on (g.id_grupo_pessoa = pessoa.id_grupo_pessoas)";
        Query q = s.createSQLQuery(query);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List preencheProduto(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // The where clause filters on pr, which turns the left join to produto into an inner join.
        // Only active products with entrada_saida = 1 that have a tributacao_item_produto row are
        // returned.
        String query = "select distinct t.*, ti.*,pr.nome_auxiliar, pr.movimenta_qtd_inteira,  pr.id_produto, pr.ativo, pr.codigo_auxiliar, u.sigla, e.id_especie,  pr.valor_custo ,n.codigo as cod_ncm,ic.codigo as codigo_icms from tributacao_item_produto t  left join tributacao_item ti on (ti.id_trib_item = t.id_tributacao_item) left join produto pr on (pr.id_produto = t.id_produto)  left join unidade_medida u on (u.id_unidade_medida = pr.id_unidade_medida)   left join especie e on (e.id_especie = pr.id_especie) left join ncm n on (n.id_ncm = pr.id_ncm)  left join INCIDENCIA_ICMS ic on (ic.ID_INCIDENCIA_ICMS = ti.ID_INCIDENCIA_ICMS)  where pr.entrada_saida = 1  and pr.ativo = 1";
        Query q = s.createSQLQuery(query);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List preencheProdutoGrade(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Integer idProduto = (Integer) request.getAttribute("idProduto");
        String query = "select distinct * from produto_grade pg inner join grade_cor gc on (gc.id_produto_grade = pg.id_produto_grade) where pg.id_produto = :idProduto";
        Query q = s.createSQLQuery(query);
        q.setParameter("idProduto", idProduto);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List preencheProdutoTabelaPreco(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Integer idProduto = (Integer) request.getAttribute("idProduto");
        // dataAtual is read but the query does not use it. Only the principal price table is
        // filtered.
        Date dataAtual = (Date) request.getAttribute("dataAtual");

        // select distinct * over the two joined tables can return columns with the same name from
        // both, and each map keeps only one of them.
        String query = "select distinct * from tabela_preco_base_prod t inner join tabela_preco_base tb on (tb.id_tabela_preco_base = t.id_tabela_preco_base) where t.id_produto =:idProduto and tb.tabela_principal = 1 ";
        Query q = s.createSQLQuery(query);
        q.setParameter("idProduto", idProduto);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List preencheProdutoTributacao(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Integer idProduto = (Integer) request.getAttribute("idProduto");
        String query = "select distinct t.*,  f.sigla from tributacao_item_produto t inner join tributacao_item ti on (ti.id_trib_item = t.id_tributacao_item)  inner join tipo_tributacao_item_cp_f f on (f.id_tipo_tributacao_item_cp_f = ti.id_tipo_tributacao_item_cp_f) where t.id_produto = :idProduto";
        Query q = s.createSQLQuery(query);
        q.setParameter("idProduto", idProduto);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public TributacaoItemProduto getTributacaoItemProduto(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Reads idProduto as a Long, while the other methods of this class read it as an Integer.
        // Callers must store the matching type.
        Long idProduto = (Long) request.getAttribute("idProduto");
        String query = "from TributacaoItemProduto t where t.produto.identificador = :idProduto";
        Query q = s.createQuery(query);
        q.setParameter("idProduto", idProduto);
        // Throws if the product has more than one TributacaoItemProduto row, and returns null if
        // it has none.
        return (TributacaoItemProduto) q.uniqueResult();

    }

    public boolean existeCupom(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // The attribute must be an Integer. Any other type fails the cast with ClassCastException.
        Integer num = (Integer) request.getAttribute("num");
        String query = "select * from cupom_fiscal c inner join cupom cp on cp.id_cupom = c.id_cupom where cp.nrCOO = :num";
        Query q = s.createSQLQuery(query);
        q.setParameter("num", num);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Each q.list() call runs the query again, so this check can hit the database twice. Any
        // row with this COO returns true, whichever printer issued it.
        if (q.list() != null) {
            if (q.list().isEmpty()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public List preencheGrade(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Integer idProduto = (Integer) request.getAttribute("idProduto");
        String query = "select g.*, c.nome, p.id_produto from grade_cor g inner join produto_grade pg on (pg.id_produto_grade = g.id_produto_grade) inner join produto p on (p.id_produto = pg.id_produto) inner join cor c on (c.id_cor = g.id_cor) where p.id_produto = :idProduto";
        Query q = s.createSQLQuery(query);
        q.setParameter("idProduto", idProduto);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List preenchePlanoPagamento(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select * from formas_pag_cupom_fiscal f";
        Query q = s.createSQLQuery(query);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List preencheRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select r.*, p.nome, p.ativo from representante r inner join pessoa p on (p.id_pessoa = r.id_pessoa)";
        Query q = s.createSQLQuery(query);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List buscaPlanoPagamento(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Integer id = (Integer) request.getAttribute("id");
        String query = "select * from formas_pag_cupom_fiscal f where f.id_formas_pag_cp_fiscal = :id";
        Query q = s.createSQLQuery(query);
        q.setParameter("id", id);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public ImpressoraFiscal buscaImpressoraFiscal(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Integer numero = (Integer) request.getAttribute("numero");
        String query = "select * from impressora_fiscal i where i.nr_sequencial_ecf = :numero";
        Query q = s.createSQLQuery(query);
        q.setParameter("numero", numero);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Maps built by AliasToEntityMapResultTransformer are looked up by column name, so the
        // upper-case keys used here depend on the case the database returns. More than one printer
        // with the same sequence number makes uniqueResult throw.
        HashMap h = (HashMap) q.uniqueResult();
        if (h != null) {
            Integer id = (Integer) h.get("ID_IMPRESSORA_FISCAL");
            ImpressoraFiscal impressora = null;
            try {
                // If the lookup throws, the error is logged and null is returned, which callers can
                // tell apart from the not-found case below.
                impressora = (ImpressoraFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOImpressoraFiscal(), id.longValue());
            } catch (ExceptionService ex) {
                Logger.getLogger(GeradorDbfService.class.getName()).log(Level.SEVERE, null, ex);
            }
            return impressora;
        } else {
            // A missing printer gives a new empty object, never null.
            return new ImpressoraFiscal();
        }
    }

    public CaixaFiscal buscaCaixaFiscal(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select * from caixa_fiscal";
        Query q = s.createSQLQuery(query);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setMaxResults(1);
        HashMap h = (HashMap) q.uniqueResult();
        // If caixa_fiscal has no rows, uniqueResult returns null and null is returned.
        // setMaxResults(1) keeps uniqueResult from failing when the table
        // has several rows, so the first row returned is used.
        if (h == null) {
            return null;
        }
        Integer id = (Integer) h.get("ID_CAIXA_FISCAL");
        CaixaFiscal caixa = null;
        try {
            caixa = (CaixaFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCaixaFiscalDAO(), id.longValue());
        } catch (ExceptionService ex) {
            Logger.getLogger(GeradorDbfService.class.getName()).log(Level.SEVERE, null, ex);
        }
        return caixa;
    }

    public Object buscaCupomFiscal(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String nCupom = (String) request.getAttribute("nCupom");
        String nImpressora = (String) request.getAttribute("nImpressora");
        String hql = "from CupomFiscal c where c.cupom.nrCOO = :num  and c.cupom.impressoraFiscal.nrSequencialEcf=:serie";

        // Both attributes are parsed as text. A null or non-numeric value throws
        // NumberFormatException, and a printer number above 32767 does not fit in a short. Returns
        // null when no coupon matches.
        return s.createQuery(hql).setShort("serie", Short.parseShort(nImpressora)).setLong("num", Long.parseLong(nCupom)).uniqueResult();
    }

    public Produto buscaProduto(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String codAuxiliar = (String) request.getAttribute("codAuxiliar");
        String query = "select p.id_produto from produto p where p.codigo_auxiliar = :codAuxiliar";
        Query q = s.createSQLQuery(query);
        q.setParameter("codAuxiliar", codAuxiliar);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        HashMap h = (HashMap) q.uniqueResult();
        // If no product has this codigo_auxiliar, h is null and null is returned.
        // If two products share the code, uniqueResult throws before this line.
        if (h == null) {
            return null;
        }
        Integer id = (Integer) h.get("ID_PRODUTO");
        Produto produto = null;
        try {
            produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id.longValue());
        } catch (ExceptionService ex) {
            Logger.getLogger(GeradorDbfService.class.getName()).log(Level.SEVERE, null, ex);
        }
        return produto;
    }

    public GradeCor buscaGrade(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Integer idProduto = (Integer) request.getAttribute("idProduto");
        // Throws NullPointerException when idProduto is absent.
        Produto prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOProduto(), idProduto.longValue());
        return GradeCorUtilities.findGradeCorPrincipal(prod);
    }

    public Double somatorioSaldo(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // idProduto is read as a String here and bound as-is against the numeric id_produto
        // column.
        String idProduto = (String) request.getAttribute("idProduto");
        String query = "select gc.id_cor  from produto p  inner join produto_grade pg on (pg.id_produto = p.id_produto)  inner join grade_cor gc on (gc.id_produto_grade = pg.id_produto_grade)  where p.id_produto = :idProduto and gc.ativo = :ativo";
        Query q = s.createSQLQuery(query);
        q.setParameter("idProduto", idProduto);
        q.setParameter("ativo", (short) 1);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List grades = (ArrayList) q.list();
        // The result is always 0.0. The loop below loads each active grade but adds nothing to
        // this total.
        Double saldoTotal = 0.0;
        // as grades sao carregadas, mas o saldo nao e acumulado
        for (Object x : grades) {
            HashMap h = (HashMap) x;
            Integer id = (Integer) h.get("ID_COR");
            GradeCor grade = new GradeCor();
            try {
                // The key passed here is ID_COR read from grade_cor, used as a GradeCor primary
                // key. A null ID_COR throws NullPointerException at longValue before this call.
                grade = (GradeCor) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGradeCor(), id.longValue());
            } catch (ExceptionService ex) {
                Logger.getLogger(GeradorDbfService.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return saldoTotal;
    }

    private TipoTributacaoItemCPFiscal converterTipoTributacao(List itens) {
        // Reads only the first row. An empty list throws IndexOutOfBoundsException, and a null
        // TRIBUTADO or ID throws NullPointerException.
        HashMap hash = (HashMap) itens.get(0);
        TipoTributacaoItemCPFiscal tipoTributacao = new TipoTributacaoItemCPFiscal();
        tipoTributacao.setDescricao((String) hash.get("DESCRICAO"));
        tipoTributacao.setSigla((String) hash.get("SIGLA"));
        Integer id = (Integer) hash.get("ID_TIPO_TRIBUTACAO_ITEM_CP_F");
        Integer tributado = (Integer) hash.get("TRIBUTADO");

        tipoTributacao.setIdentificador(id.longValue());
        tipoTributacao.setTributado(tributado.shortValue());

        return tipoTributacao;
    }
}
