/*
 * Computes material requirements for production planning. Per product grade-color, it totals the
 * quantities needed by open order subdivisions of a production period and by orders not yet saved,
 * then merges in available own stock. It derives a shortfall through the configurable PCP formula
 * and, in one entry point, turns the rows into PlanejProdSobEncPrevConsProd objects with purchase
 * and reservation suggestions. Every step passes along a list of HashMap rows keyed by upper-case
 * aliases such as ID_GRADE_COR, QUANTIDADE and SALDO_QTD, and each helper reads or adds keys in
 * place. Stock must be merged into the rows before the formula step, because the formula reads the
 * stock keys.
 */
package mentor.service.impl.formulacaofases;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpAnaCusto;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpCapProdutiva;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstTipoPesq;
import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPlanejProdSobEncPrevConsProd;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanejProdSobEncPrevConsProd;
import com.touchcomp.basementor.model.vo.ProdutoTipoCompra;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos.ExceptionEngProdutos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildCustoProdLinhaProd;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.jep.ToolJepExpressionParser;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * The only field is the logger; all working data lives in the row lists passed between the
 * methods, and queries here use the session that CoreBdUtil currently provides.
 */
class AuxFormulacaoFases {

    /**
     * Used only to record failures when evaluating the PCP formula.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Full pipeline returning PlanejProdSobEncPrevConsProd objects. The steps run in this order:
     * needs of the period, stock, unsaved orders, optional own-production expansion, merging of
     * repeated grades, stock merge, optional last purchase, formula, conversion. Merging repeated
     * grades before mergeHash means each grade-color carries its stock balance once.
     * tipoAnaliseCompra must not be null, as it is later unboxed to short.
     */
    public Object calculaFormulacaoFases(Date dataPosicao, Empresa empresa, List osTemp, Short exibirUltCompra,
                                         Short tipoAnaliseCompra, Long idPeriodoProducao, Short calcApenasPlanej, OpcoesPCP opcoesPCP,
                                         Short calcularItensProdPropria) throws ExceptionDatabase, ExceptionService, ExceptionEngProdutos {
        List necessidades;
        // Null or 0 loads the saved open subdivisions of the period; any other value starts from
        // an empty list, so only the orders in osTemp count.
        if (calcApenasPlanej == null || calcApenasPlanej == 0) {
            necessidades = getNecessidades(idPeriodoProducao);//ja totalizado

        } else {
            //if it true then the user only wants to import data from
            //not saved items
            necessidades = new ArrayList();
        }
        List estoque = getEstoque(dataPosicao, empresa);//ja vai totalizado
        //coloca itens que n foram salvos no banco de dados
        putOsNaoSalvas(osTemp, necessidades);

        // Only the value 1 expands own-production rows into their engineering components; the
        // method returns a new list, so the variable is reassigned.
        if (calcularItensProdPropria != null && calcularItensProdPropria == (short) 1) {
            necessidades = processarNecessidadesProdPropria(necessidades, opcoesPCP, dataPosicao, empresa);
        }

        // Engineering components, and needs-query rows split by the own-production flag, can
        // repeat a grade-color; here their quantities are summed into one row.
        necessidades = aglutinarGradesItensIguais(necessidades);

        // Rows with no matching stock row get no SALDO_QTD and are treated as zero balance by the
        // formula step.
        mergeHash(necessidades, estoque);
        if (exibirUltCompra != null && exibirUltCompra == 1) {
            putDadosUltCompraProduto(necessidades);
            //ja vai totalizado pra cada grade
        }
        // Runs after the stock merge because the formula reads SALDO_QTD; it throws when no PCP
        // formula is set and the list is not empty.
        processarQtdNecessaria(necessidades, tipoAnaliseCompra, opcoesPCP);
        return convertHashToObject(necessidades, empresa);
    }

    /**
     * Same pipeline as calculaFormulacaoFases but returns the raw HashMap rows and skips merging
     * repeated grade-colors, so one grade-color can appear in several rows, each receiving the
     * same stock values. The formula runs before the last-purchase lookup, so a missing formula
     * fails before those queries.
     */
    public Object calculaFormulacaoFasesHash(Date dataPosicao, Empresa empresa, List osTemp, Short exibirUltCompra,
                                             Short tipoAnaliseCompra, Long idPeriodoProducao, Short calcApenasPlanej, OpcoesPCP opcoesPCP,
                                             Short calcularItensProdPropria) throws ExceptionDatabase, ExceptionService, ExceptionEngProdutos {
        List necessidades;
        if (calcApenasPlanej == null || calcApenasPlanej == 0) {
            necessidades = getNecessidades(idPeriodoProducao);//ja totalizado

        } else {
            //if it true then the user only wants to import data from
            //not saved items
            necessidades = new ArrayList();
        }
        List estoque = getEstoque(dataPosicao, empresa);//ja vai totalizado
        //coloca itens que n foram salvos no banco de dados
        putOsNaoSalvas(osTemp, necessidades);

        if (calcularItensProdPropria != null && calcularItensProdPropria == (short) 1) {
            necessidades = processarNecessidadesProdPropria(necessidades, opcoesPCP, dataPosicao, empresa);
        }

        mergeHash(necessidades, estoque);
        processarQtdNecessaria(necessidades, tipoAnaliseCompra, opcoesPCP);
        if (exibirUltCompra != null && exibirUltCompra == 1) {
            putDadosUltCompraProduto(necessidades);
            //ja vai totalizado pra cada grade
        }

        return necessidades;
    }

    /**
     * Builds one PlanejProdSobEncPrevConsProd per row, loading the grade-color and, when the row
     * has PARCEIRO, the partner by id. ID_GRADE_COR must be present since its longValue is read.
     * Missing numeric keys become 0.0, while QUANTIDADE is copied as it is and may stay null.
     */
    private List<PlanejProdSobEncPrevConsProd> convertHashToObject(List<HashMap> formProd, Empresa emp) throws ExceptionDatabase {
        List ret = new LinkedList();
        for (HashMap h : formProd) {
            PlanejProdSobEncPrevConsProd p = new PlanejProdSobEncPrevConsProd();

            Double qtd = (Double) h.get("QUANTIDADE");
            Number pontoEstoque = (Number) h.get("PONTO_ESTOQUE");
            Number qtdPrevProd = (Number) h.get("QTD_PREV_PRODUCAO");

            Number saldoQtd = (Number) h.get("SALDO_QTD");
            Number qtdFalta = (Number) h.get("QUANTIDADE_FALTA");
            Number qtdMin = (Number) h.get("QTD_MIN");
            Number qtdRessuprimento = (Number) h.get("PTO_RESSUPRIMENTO");
            Number qtdMax = (Number) h.get("QTD_MAX");
            Number vlrPrecoMedio = (Number) h.get("VLR_PRECO_MEDIO");

            Number idGradeCor = (Number) h.get("ID_GRADE_COR");
            Number idParceiro = (Number) h.get("PARCEIRO");

            List notasFiscais = (List) h.get("NOTAS_FISCAIS");
            List<HashMap> listProdutos = (List<HashMap>) h.get("LIST_PRODUTOS");

            GradeCor gc = (GradeCor) CoreDAOFactory.getInstance().getDAOGradeCor().findByPrimaryKey(idGradeCor.longValue());

            p.setGradeCor(gc);
            if (idParceiro != null) {

                Pessoa par = (Pessoa) CoreDAOFactory.getInstance().getDAOPessoa().findByPrimaryKey(idParceiro.longValue());
                p.setParceiro(par);
            }

            p.setQuantidade(qtd);
            p.setPontoEstoque(pontoEstoque != null ? pontoEstoque.doubleValue() : 0.0);
            p.setQtdePrevProducao(qtdPrevProd != null ? qtdPrevProd.doubleValue() : 0.0);
            p.setQtdeSaldo(saldoQtd != null ? saldoQtd.doubleValue() : 0.0);
            p.setQtdeFalta(qtdFalta != null ? qtdFalta.doubleValue() : 0.0);
            p.setQtdeMin(qtdMin != null ? qtdMin.doubleValue() : 0.0);
            p.setQtdeMax(qtdMax != null ? qtdMax.doubleValue() : 0.0);
            p.setQtdeRessuprimento(qtdRessuprimento != null ? qtdRessuprimento.doubleValue() : 0.0);
            p.setVlrPrecoMedio(vlrPrecoMedio != null ? vlrPrecoMedio.doubleValue() : 0.0);

            ProdutoTipoCompra tp = gc.getProdutoGrade().getProduto().getProdutoTipoCompra();
            // Suggestions are made only for products whose purchase type code is 0 or 2; any other
            // type, or no type, leaves the purchase and reservation fields unset.
            if (tp != null && (tp.getTipo() == 0 || tp.getTipo() == 2)) {
                //se o tipo de compra for 0 ou 2
                //entao gerar ordens de compra.
                if (
                        (qtdFalta != null && qtdFalta.doubleValue() > 0) && //se tem saldo em falta
                                (p.getParceiro() == null || p.getParceiro().equals(emp.getPessoa()))) { //..e se n for de um parceiro externo
                    // A partner equal to the company's own person counts like no partner. Example:
                    // QUANTIDADE_FALTA 12 gives qtdCompra 12 and the send-to-purchasing flag 1.
                    p.setQtdCompra(qtdFalta.doubleValue());
                    p.setEnviarParaCompras((short) 1);
                }
                //jah se tiver saldo disponvel em estoque, mande para as reservas

                if (saldoQtd != null && saldoQtd.doubleValue() > 0 && qtd != null && qtd > 0.0) {
                    // Reserves the smaller of balance and required quantity: balance 30 with need
                    // 50 reserves 30, while balance 80 with need 50 reserves 50.
                    Double aux = (saldoQtd.doubleValue() > qtd.doubleValue()) ? qtd.doubleValue() : saldoQtd.doubleValue();
                    p.setQtdReserva(aux);
                    p.setEnviarParaReserva((short) 1);
                }


            }

            p.setNotasFiscais(notasFiscais);

            // Only rows touched by unsaved orders carry LIST_PRODUTOS; each dimension row becomes
            // a child item that points back to its parent and is added to the parent's collection.
            if (listProdutos != null) {
                for (HashMap ha : listProdutos) {
                    Double quantidade = (Double) ha.get("QUANTIDADE");
                    Double qtdReferencia = (Double) ha.get("QTD_REFERENCIA");
                    Double comprimento = (Double) ha.get("COMPRIMENTO");
                    Double altura = (Double) ha.get("ALTURA");
                    Double largura = (Double) ha.get("LARGURA");
                    Double volume = (Double) ha.get("VOLUME");
                    ItemPlanejProdSobEncPrevConsProd i = new ItemPlanejProdSobEncPrevConsProd();
                    i.setQuantidade(quantidade);
                    i.setQtdReferencia(qtdReferencia);
                    i.setComprimento(comprimento);
                    i.setAltura(altura);
                    i.setLargura(largura);
                    i.setVolume(volume);
                    i.setPlanejProdSobEncPrevConsProd(p);
                    p.getItemPlanejProdSobEncPrevConsProd().add(i);
                }
            }

            ret.add(p);
        }
        return ret;
    }

    /**
     * Sums, per product and grade-color, the production item quantity times the order's planned
     * production quantity, over subdivisions still open (no closing date) in the given period.
     * Example: item quantity 2 in two orders planning 10 and 5 gives QUANTIDADE 30. Because
     * producaoPropria is in the group by, one grade-color can yield two rows when its items differ
     * in that flag.
     */
    private List getNecessidades(Long idPeriodoProducao) {
        String hql = "select p.identificador as ID_PRODUTO, p.nome as NOME_PRODUTO, p.codigoAuxiliar as CODIGO_AUXILIAR,"
                + " sum(ifp.quantidade*o.quantidadePrevProd) as QUANTIDADE, p.qtdMin as QTD_MIN, p.pontoRessupEstoque as QTD_SUP,"
                + " p.qtdMax as QTD_MAX, c.nome as GRADE, esp.nome as ESPECIE, sub.nome as SUB_ESPECIE, u.sigla as UNIDADE_MEDIDA,"
                + " ifp.producaoPropria as PRODUCAO_PROPRIA, gc.identificador as ID_GRADE_COR, tis.codigo as COD_TIPO_ITEM_SPED,"
                + " tis.descricao as TIPO_ITEM_SPED "
                + "from SubdivisaoOSProdSobEnc s "
                + "inner join s.ordemServicoProdSobEnc o "
                + "inner join o.periodoProducao per "
                + "inner join s.itemFormulacaoFases i "
                + "inner join i.itensFormFasesProdutivas ifp "
                + "inner join ifp.gradeCor gc "
                + "inner join gc.cor c "
                + "inner join gc.produtoGrade pg "
                + "inner join pg.produto p LEFT join p.especie esp LEFT join p.subEspecie sub LEFT join p.unidadeMedida u "
                + "LEFT join p.tipoIemSped tis "
                + "where s.dataFechamento is null and per.identificador = :idPeriodo "
                + "group by p.identificador,p.nome,c.nome,gc.identificador,p.qtdMin,p.codigoAuxiliar, "
                + "p.pontoRessupEstoque,p.qtdMax,u.sigla,sub.nome,esp.nome,ifp.producaoPropria,tis.codigo,tis.descricao";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        // Turns each result row into a map keyed by the aliases, which is the row format every
        // other method here reads.
        q.setResultTransformer(CriteriaSpecification.ALIAS_TO_ENTITY_MAP);
        q.setLong("idPeriodo", idPeriodoProducao);
        return q.list();
    }

    /**
     * Asks the own-stock DAO for balances at dataPosicao for the company, restricted to available,
     * own stock centers. The returned rows must carry ID_GRADE_COR, which mergeHash compares.
     */
    private List getEstoque(Date dataPosicao, Empresa empresa) {
        List hashProdutos = CoreDAOFactory.getInstance()
                .getDAOSaldoEstProprio()
                .getSaldoProdutoEstoqueDisponivelOrNaoDisponivielProprioOrTerceiros(
                        dataPosicao, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0L, 999999999L, 0, 99,
                        (short) 2, empresa.getIdentificador(), EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        return hashProdutos;
    }

    /**
     * For each row, stores under NOTAS_FISCAIS the third-party invoice items of its grade-color
     * entered on the latest entry date for that grade-color, and stores their mean unit price
     * under VALOR_MEDIO. One query runs per row.
     */
    private void putDadosUltCompraProduto(List formProd) {
        for (Object ob : formProd) {
            HashMap h = (HashMap) ob;
            Number idGradeCor = (Number) h.get("ID_GRADE_COR");
            Session s = CoreBdUtil.getInstance().getSession();
            // The subquery finds the latest entry date; every item from that date is returned, so
            // several invoices entered the same day all count.
            Query q = s.createQuery("select "
                    + " n.dataEntrada as DATA_ENTRADA, n.unidadeFatFornecedor.fornecedor.pessoa.nome as FORNECEDOR, "
                    + "n.unidadeFatFornecedor.fornecedor.pessoa.complemento.cnpj as CNPJ, i.valorUnitario as VALOR_UNITARIO,"
                    + " n.numeroNota as NUMERO_NOTA, n.unidadeFatFornecedor.fornecedor.pessoa.complemento.fone1 as FONE "
                    + "from ItemNotaTerceiros i "
                    + " inner join i.grade g inner join i.notaFiscalTerceiros n "
                    + "where n.dataEntrada = (select max(nn.dataEntrada) from ItemNotaTerceiros ii "
                    + "inner join ii.grade gg "
                    + " inner join ii.notaFiscalTerceiros nn "
                    + " where gg.gradeCor.identificador=:id_grade)"
                    + " and g.gradeCor.identificador=:id_grade");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            q.setLong("id_grade", idGradeCor.longValue());
            List notas = q.list();
            h.put("NOTAS_FISCAIS", notas);

            //calcula o valor medio de compra
            double vlr = 0;
            // Example: unit prices 10.0 and 12.0 give VALOR_MEDIO 11.0.
            double contador = 0;
            for (Object o1 : notas) {
                HashMap hash = (HashMap) o1;
                double vlrUnitario = (Double) hash.get("VALOR_UNITARIO");
                vlr = vlr + vlrUnitario;
                contador = contador + 1;
            }
            // With no invoices the divisor becomes 1, so VALOR_MEDIO is 0.0 instead of NaN from
            // 0/0.
            if (contador <= 0) {
                contador = 1;
            }
            h.put("VALOR_MEDIO", (vlr / contador));
        }
    }

    /**
     * Fills PONTO_ESTOQUE and QUANTIDADE_FALTA on each row; missing numbers are read as 0.0 before
     * they reach the formula.
     */
    private void processarQtdNecessaria(List<HashMap> formProd, short tipoAnaliseCompra, OpcoesPCP opcoesPCP) throws ExceptionService {
        for (Object o : formProd) {
            //get qtd - est - qtd formulacao
            HashMap h = (HashMap) o;
            Number qtdMax = (Number) h.get("QTD_MAX");
            Number qtdMin = (Number) h.get("QTD_MIN");
            Number qtdSup = (Number) h.get("QTD_SUP");
            Number qtd = (Number) h.get("QUANTIDADE");
            Number qtdPrevProd = (Number) h.get("QTD_PREV_PRODUCAO");
            Number saldoQtd = (Number) h.get("SALDO_QTD");
            qtdMax = qtdMax == null ? 0.0 : qtdMax;
            qtdMin = qtdMin == null ? 0.0 : qtdMin;
            qtdSup = qtdSup == null ? 0.0 : qtdSup;
            saldoQtd = saldoQtd == null ? 0.0 : saldoQtd;
            qtd = qtd == null ? 0.0 : qtd;
            qtdPrevProd = qtdPrevProd == null ? 0.0 : qtdPrevProd;
            double qtdAnalCompra = 0.0;
            // tipoAnaliseCompra 2 takes the maximum, 0 the minimum, and any other value the
            // resupply point QTD_SUP as the stock point.
            if (tipoAnaliseCompra == (short) 2) {
                qtdAnalCompra = qtdMax.doubleValue();
            } else if (tipoAnaliseCompra == (short) 0) {
                qtdAnalCompra = qtdMin.doubleValue();
            } else {
                qtdAnalCompra = qtdSup.doubleValue();
            }
            // The same formula applies to every row; a null or empty one throws on the first row,
            // and an empty list never reaches this check.
            String formula = opcoesPCP.getFormulaCalculoPrevisaoConsumo();
            double aux = 0.0;
            if (formula != null && !formula.isEmpty()) {

                aux = getTotalFormulaCalculoQtdeProduzida(
                        formula,
                        qtdMin,
                        qtdMax,
                        qtdSup,
                        saldoQtd,
                        qtd,
                        qtdPrevProd);
                // Only a negative result is a shortfall: -15 becomes QUANTIDADE_FALTA 15, while 4
                // or 0 becomes 0.0.
                if (aux < 0.0) {
                    aux = aux * (-1);
                } else {
                    aux = 0.0;
                }

                h.put("PONTO_ESTOQUE", qtdAnalCompra);
                h.put("QUANTIDADE_FALTA", aux);
            } else {
                throw new ExceptionService("Primeiro, informe a fórmula de cálculo de previsão de consumo de materiais em Opções de PCP!");
            }
        }
    }

    /**
     * For each need row, copies every key of the first stock row with the same ID_GRADE_COR into
     * it, and a key present in both takes the stock value. Both lists must carry a non-null
     * ID_GRADE_COR. Rows without a match are left unchanged. The nested loops cost the number of
     * needs times the number of stock rows.
     */
    private void mergeHash(List necessidades, List materiaisUtilizados) {
        for (Object o1 : necessidades) {
            HashMap h1 = (HashMap) o1;
            Number idGradeCor = (Number) h1.get("ID_GRADE_COR");
            for (Object o2 : materiaisUtilizados) {
                HashMap h2 = (HashMap) o2;
                Number idGradeCor2 = (Number) h2.get("ID_GRADE_COR");
                if (idGradeCor.longValue() == idGradeCor2.longValue()) {
                    h1.putAll(h2);
                    break;
                }
            }
        }
    }

    /**
     * Adds the requirements of orders not yet saved, using each subdivision's formulation item and
     * the planned quantity of the order it links back to. A null list, null order or null
     * subdivision collection adds nothing.
     */
    private void putOsNaoSalvas(List osNaoSalva, List<HashMap> formProd) throws ExceptionDatabase {
        if (osNaoSalva != null) {
            for (Object o : osNaoSalva) {
                OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) o;
                if (os != null && os.getSubDivisoesOS() != null) {
                    for (Object ob : os.getSubDivisoesOS()) {
                        SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) ob;
                        putGradesTemporarias(s.getItemFormulacaoFases(),
                                s.getOrdemServicoProdSobEnc().getQuantidadePrevProd(), formProd);
                    }
                }
            }
        }
    }

    private void putGradesTemporarias(ItemFormulacaoFases gf, Double qtd, List<HashMap> formProd) throws ExceptionDatabase {
        if (gf == null) {
            return;
        }
        for (ItemFormFasesProdutivas it : gf.getItensFormFasesProdutivas()) {
            HashMap found = null;
            GradeCor gc = it.getGradeCor();
            for (HashMap h : formProd) {
                // equals compares the boxed values, so the stored id and the grade's identifier
                // must have the same numeric type to match.
                if (h.get("ID_GRADE_COR").equals(gc.getIdentificador())) {
                    found = h;
                    // A matched row gets a new empty LIST_PRODUTOS only when it has none yet, so
                    // dimension rows built for the same grade by an earlier temporary item are kept.
                    if (found.get("LIST_PRODUTOS") == null) {
                        found.put("LIST_PRODUTOS", new ArrayList<HashMap>());
                    }
                    break;
                }
            }
            if (found == null) {
                // The lookup needs the grade and its flag ativo equal to 1. For an inactive or
                // missing grade it returns null, and the item is then skipped.
                found = getDadosBaseGradeCor(gc);
                if (found != null) {
                    found.put("QUANTIDADE", 0.0);
                    found.put("PRODUCAO_PROPRIA", it.getProducaoPropria());
                    found.put("LIST_PRODUTOS", new ArrayList<HashMap>());
                    formProd.add(found);
                }
            }
            if (found == null) {
                continue;
            }
            // Example: existing QUANTIDADE 10, item quantity 2.5 and order quantity 40 give 110.
            Double calc = ((Double) found.get("QUANTIDADE")) + it.getQuantidade() * qtd;
            found.put("QUANTIDADE", calc);

            //grids temporarios
            List<HashMap> listProdutos = (List<HashMap>) found.get("LIST_PRODUTOS");
            // The dimension row receives only this item's own share, not the running total for
            // the whole grade.
            criarItemProdutosGradesTemporarias(listProdutos, it, it.getQuantidade() * qtd, qtd);
            //fim de grids temporarios
        }
    }

    /**
     * Groups an item's share by its exact length, height and width. A row with the same three
     * values gets calc added to QUANTIDADE and qtd added to QTD_REFERENCIA; otherwise a new row is
     * appended.
     */
    private void criarItemProdutosGradesTemporarias(
            List<HashMap> listProdutos,
            ItemFormFasesProdutivas it,
            Double calc,
            Double qtd) {
        // Stays true until a row with matching dimensions is found.
        Boolean b = true;
        for (HashMap h : listProdutos) {
            Double comprimento = (Double) h.get("COMPRIMENTO");
            Double altura = (Double) h.get("ALTURA");
            Double largura = (Double) h.get("LARGURA");

            if (comprimento.equals(it.getComprimento()) && altura.equals(it.getAltura()) && largura.equals(it.getLargura())) {
                h.put("QUANTIDADE", (Double) h.get("QUANTIDADE") + calc);
                h.put("QTD_REFERENCIA", (Double) h.get("QTD_REFERENCIA") + qtd);
                b = false;
                break;
            }
        }
        if (b) {
            HashMap ha = new HashMap();
            ha.put("QUANTIDADE", calc);
            ha.put("QTD_REFERENCIA", qtd);
            ha.put("COMPRIMENTO", it.getComprimento());
            ha.put("ALTURA", it.getAltura());
            ha.put("LARGURA", it.getLargura());
            // Example: length 2.0, height 3.0 and width 0.5 give VOLUME 3.0; the dimensions must
            // be non-null because they are unboxed here.
            ha.put("VOLUME", it.getComprimento() * it.getAltura() * it.getLargura());
            listProdutos.add(ha);
        }
    }

    /**
     * Loads a grade-color's product data as one map with the aliases of the needs query plus
     * PTO_RESSUPRIMENTO; uniqueResult yields null when no row matches.
     */
    private HashMap getDadosBaseGradeCor(GradeCor gc) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select  "
                + "gc.produtoGrade.produto.identificador as ID_PRODUTO, "
                + "gc.produtoGrade.produto.codigoAuxiliar as CODIGO_AUXILIAR, "
                + "gc.produtoGrade.produto.nome as NOME_PRODUTO, "
                + "gc.cor.nome as GRADE, gc.identificador as ID_GRADE_COR,"
                + " gc.produtoGrade.produto.qtdMin as QTD_MIN, "
                + "gc.produtoGrade.produto.pontoRessupEstoque as QTD_SUP, "
                + "gc.produtoGrade.produto.qtdMax as QTD_MAX, esp.nome as ESPECIE, "
                + "sub.nome as SUB_ESPECIE, "
                + "gc.produtoGrade.produto.unidadeMedida as UNIDADE_MEDIDA, "
                + "gc.produtoGrade.produto.pontoRessupEstoque as PTO_RESSUPRIMENTO "
                + "from GradeCor gc inner join gc.produtoGrade pg inner join pg.produto p "
                + "left join p.especie esp left join p.subEspecie sub "
                + "where gc=:gc and gc.ativo = :ativo");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setEntity("gc", gc);
        q.setShort("ativo", (short) 1);
        return (HashMap) q.uniqueResult();
    }

    /**
     * Builds the formula variables from the tokens found in the expression. Each known token name
     * gets the matching value as text, and any other token gets "0". Example: a Double stock
     * balance of 20.0 makes the estoque token "20.0".
     */
    private Double getTotalFormulaCalculoQtdeProduzida(String expressao,
                                                       Number estoqueMinimo,
                                                       Number estoqueMaximo,
                                                       Number pontoRessuprimento,
                                                       Number qtdeEstoque,
                                                       Number qtdeFormulacao,
                                                       Number qtdePrevistaProducao) throws ExceptionService {
        List token = ToolString.getReplaceTokens(expressao);
        HashMap m = new HashMap();
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            String chave = sk.getChave();
            String valor = "0";
            if (chave.equals("estoque")) {
                valor = qtdeEstoque.toString();
            } else if (chave.equals("estoque_maximo")) {
                valor = estoqueMaximo.toString();
            } else if (chave.equals("estoque_minimo")) {
                valor = estoqueMinimo.toString();
            } else if (chave.equals("ponto_ressuprimento")) {
                valor = pontoRessuprimento.toString();
            } else if (chave.equals("qtde_formulacao")) {
                valor = qtdeFormulacao.toString();
            } else if (chave.equals("qtde_prevista_producao")) {
                valor = qtdePrevistaProducao.toString();
            }
            m.put(chave, valor);
        }
        // Any failure from the parser, an Error included, is logged and reported as
        // ExceptionService naming the expression.
        try {
            return ToolJepExpressionParser.evaluate(expressao, m);
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao avaliar a expressao: " + expressao);
        }
    }

    /**
     * Returns a new list holding each need in its order, with each own-production row
     * (PRODUCAO_PROPRIA equal to 1) followed directly by its engineering components. Only the
     * input rows are tested, so appended components are never expanded here.
     */
    private List<Map> processarNecessidadesProdPropria(List<Map> necessidades, OpcoesPCP opcoesPCP, Date dataConsulta, Empresa empresa)
            throws ExceptionEngProdutos {
        List<Map> all = new LinkedList<Map>();
        for (Map nec : necessidades) {
            Short prodPropria = (Short) nec.get("PRODUCAO_PROPRIA");
            Number qtd = (Number) nec.get("QUANTIDADE");
            all.add(nec);
            if (prodPropria != null && prodPropria == (short) 1) {
                addDataFromEngenharia(all, nec, qtd, dataConsulta, empresa);
            }
        }
        return all;
    }

    /**
     * Asks the product-line cost service for the engineering of this single product at
     * dataConsulta for the needed quantity, limited to the main formulation. Only the first result
     * is used, and its component tree is flattened into all. ID_PRODUTO must be a Long and
     * QUANTIDADE non-null.
     */
    private void addDataFromEngenharia(List<Map> all, Map nec, Number qtd, Date dataConsulta, Empresa empresa) throws ExceptionEngProdutos {
        Long idProduto = (Long) nec.get("ID_PRODUTO");
        ServiceBuildCustoProdLinhaProd service = ConfApplicationContext.getBean(ServiceBuildCustoProdLinhaProd.class);
        List<VOEngenhariaProdutos> dados = service.calcularEngenhariaProdutos(dataConsulta, dataConsulta, dataConsulta,
                qtd.doubleValue(), 9999, EnumConstCustoPcpTpAnaCusto.NAO_ANALISAR, null, EnumConstTipoPesq.FORMULACAO_PRINCIPAL_SOMENTE,
                idProduto, idProduto, null, EnumConstantsMentorSimNao.NAO, EnumConstantsMentorSimNao.NAO,
                EnumConstantsMentorSimNao.NAO, EnumConstCustoPcpTpCapProdutiva.TP_ANAL_CAP_PROD_NAO_ANALISAR,
                null, empresa, 100.0, EnumConstantsMentorSimNao.NAO, 0L, 9999L, EnumConstantsMentorSimNao.NAO, 0L,
                9999L, EnumConstantsMentorSimNao.SIM);
        if (dados.size() > 0) {
            VOEngenhariaProdutos vo = dados.get(0);
            addToList(all, vo.getItens());
        }
    }

    /**
     * Flattens the component tree depth first: each component's row is added before its own
     * subcomponents, giving A, A's children, then B. Rows use the keys of the needs query, with
     * PRODUCAO_PROPRIA 0 and the service's calculated quantity as QUANTIDADE.
     */
    private void addToList(List<Map> all, List<VOEngenhariaProdutos> dados) {
        for (VOEngenhariaProdutos vo : dados) {
            Map h = new HashMap();
            h.put("ID_PRODUTO", vo.getIdProduto());
            h.put("NOME_PRODUTO", vo.getProduto());
            h.put("CODIGO_AUXILIAR", vo.getCodAuxProduto());
            h.put("QUANTIDADE", vo.getQuantidadeCalculada());
            h.put("QTD_MIN", vo.getQuantidadeMinima());
            h.put("QTD_SUP", vo.getQuantidadeSuprimento());
            h.put("QTD_MAX", vo.getQuantidadeMaxima());
            h.put("GRADE", vo.getGradeProduto());
            h.put("ESPECIE", vo.getEspecieProduto());
            h.put("SUB_ESPECIE", vo.getSubEspecieProduto());
            h.put("UNIDADE_MEDIDA", vo.getUnProduto());
            h.put("PRODUCAO_PROPRIA", (short) 0);
            h.put("ID_GRADE_COR", vo.getIdGradeCor());
            h.put("TIPO_ITEM_SPED", vo.getTipoItemSped());
            h.put("COD_TIPO_ITEM_SPED", vo.getCodigoItemSped());
            all.add(h);
            addToList(all, vo.getItens());
        }
    }

    /**
     * Merges rows with the same ID_GRADE_COR by adding the QUANTIDADE of later rows into the first
     * one, and every other key of the later rows is dropped. Example: rows with 10.0 and 5.5 for
     * one grade-color leave one row with 15.5. The first row's map is changed in place, and
     * ID_GRADE_COR and QUANTIDADE are cast to Long and Double, so they must be non-null.
     */
    private List aglutinarGradesItensIguais(List<Map> necessidades) {
        List<Map> all = new LinkedList<Map>();
        for (Map h : necessidades) {
            Long idGradeCor = (Long) h.get("ID_GRADE_COR");
            boolean achou = false;
            for (Map h1 : all) {
                Long idGradeCor1 = (Long) h1.get("ID_GRADE_COR");
                if (idGradeCor.equals(idGradeCor1)) {
                    Double qtd = (Double) h.get("QUANTIDADE");
                    Double qtd1 = (Double) h1.get("QUANTIDADE");
                    h1.put("QUANTIDADE", qtd + qtd1);
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                all.add(h);
            }
        }
        return all;
    }
}
