/*
 * Reads and updates the titulos behind collection and payment borderos, mixing HQL over mapped
 * entities with native SQL over tables such as bordero_titulos, item_bordero_cobranca and titulo.
 * Each method takes the current session from CoreBdUtil, builds its own query and binds its own
 * parameters, so the methods need no order of calls. findTitulosToBordero hands off to the private
 * findTitulosSemBordero when only titulos outside any bordero are wanted. Native queries return
 * raw id lists or single numbers, while the HQL ones return entity lists or sums.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class BorderoTitulosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoTitulos.class;
    }

    /**
     * Moves every titulo listed in the bordero's items to cart. It prepares one bulk HQL update
     * and reruns it per item, rebinding only titulo each time, so an empty item collection runs no
     * update. Bulk updates skip Titulo objects already loaded in the session, which keep their old
     * carteira until reloaded.
     */
    public void atualizarCarteiraTitBordero(BorderoTitulos t, CarteiraCobranca cart) {
        Session s = CoreBdUtil.getInstance().getSession();

        String st = " update Titulo t set t.carteiraCobranca=:cart where t=:titulo";
        Query q = s.createQuery(st);
        q.setEntity("cart", cart);
        for (Object o : t.getItemBorderoCobranca()) {
            ItemBorderoCobranca item = (ItemBorderoCobranca) o;
            q.setEntity("titulo", item.getTitulo());
            q.executeUpdate();
        }
    }
    
    /**
     * Returns the highest bordero_titulos id among borderos holding at least one titulo of the
     * given carteira, or null when there is none.
     */
    public Long ultimoBorderoCarteiraCobranca(Long id_carteira){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT MAX(b.id_bordero_titulos) AS ultimo_bordero " +
                                   "FROM bordero_titulos b " +
                                   "INNER JOIN item_bordero_cobranca i ON (i.id_bordero_cobranca = b.id_bordero_titulos) " +
                                   "INNER JOIN titulo t ON (t.id_titulo = i.id_titulo) " +
                                   "INNER JOIN carteira_cobranca c ON (c.id_carteira_cobranca = t.id_carteira_cobranca) " +
                                   "WHERE c.id_carteira_cobranca = :id_carteira");
        q.setLong("id_carteira", id_carteira);
        // The native result is read as Integer and then widened to Long for the caller.
        Integer resultado = (Integer) q.uniqueResult();
        // MAX yields null when the carteira has no bordero
        if (resultado == null) {
            return null;
        }
        Long result = resultado.longValue();
        return result;
    }
    
    /**
     * Looks up the contra-part id linked to a bordero in contra_part_movimento_bancario, returning
     * null when no row exists. uniqueResult runs twice, once for the null test and once to read
     * the value, and Hibernate throws when more than one row matches.
     */
    public Long borderoContraPartida(Long id_bordero){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT c.id_contra_part_bc " +
                                   "FROM contra_part_movimento_bancario c " +
                                   "WHERE c.id_bordero = :id_bordero");
        q.setLong("id_bordero", id_bordero);
        if(q.uniqueResult() != null){
            Integer resultado = (Integer) q.uniqueResult();
            Long result = resultado.longValue();
            return result;
        }
        return null;
    }
    
    /**
     * Lists the ids of the titulos carried in the items of one collection bordero; the list is
     * empty when the bordero has no items.
     */
    public List verificarBorderoNoTitulo(Long id_bordero){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT t.id_titulo " +
                                   "FROM bordero_titulos b " +
                                   "INNER JOIN item_bordero_cobranca i ON (i.id_bordero_cobranca = b.id_bordero_titulos) " +
                                   "INNER JOIN titulo t ON (t.id_titulo = i.id_titulo) " +
                                   "WHERE b.id_bordero_titulos = :id_bordero");
        q.setLong("id_bordero", id_bordero);
        return q.list();
    }
    
    /**
     * Works in the opposite direction from verificarBorderoNoTitulo, listing the id of every
     * collection bordero whose items include the titulo. More than one id means the titulo sits in
     * several borderos.
     */
    public List verificarBorderoNoTitulo1(Integer id_titulo){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT b.id_bordero_titulos " +
                                   "FROM titulo t " +
                                   "INNER JOIN item_bordero_cobranca i ON (i.id_titulo = t.id_titulo) " +
                                   "INNER JOIN bordero_titulos b ON (b.id_bordero_titulos = i.id_bordero_cobranca) " +
                                   "WHERE t.id_titulo = :id_titulo");
        q.setInteger("id_titulo", id_titulo);
        return q.list();
    }
    
    /**
     * Lists the ids of payment borderos tied to a titulo, either directly through the item's
     * id_titulo or indirectly through its liberacao entry. The left joins let each item match
     * through whichever link it has.
     */
    public List verificarBorderoPagamentoNoTitulo(Integer id_titulo){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT b.id_bordero_titulos " +
                                   "FROM BORDERO_PAGAMENTO b " +
                                   "INNER JOIN ITEM_BORDERO_PAGAMENT i ON (b.ID_BORDERO_TITULOS = i.id_bordero_pagamento) "+
                                   "LEFT JOIN ITEM_LIBERACAO_TITULO itemLib ON (itemLib.id_item_liberacao_titulo = i.id_item_liberacao_titulo) "+
                                   "LEFT JOIN TITULO tt ON (tt.id_titulo = i.id_titulo) "+
                                   "LEFT JOIN TITULO t ON (t.id_titulo = itemLib.id_titulo) "+
                                   "WHERE (t.id_titulo = :id_titulo or tt.id_titulo = :id_titulo)");
        q.setInteger("id_titulo", id_titulo);
        return q.list();
    }

    /**
     * titulosSemBordero picks the path. True goes to findTitulosSemBordero. False builds one of
     * three queries from tipoPesquisa, and if tipoPesquisa is null it returns an empty list
     * without querying. titulosSemBordero must not be null, since unboxing it would throw.
     */
    public List findTitulosToBordero(Date dataInicial, Date dataFinal, Short pagRec, Short provisao, CarteiraCobranca cart, Short tipoPesquisa, Boolean titulosSemBordero, MeioPagamento meioPagamento) {
        List<Titulo> listReturn = new ArrayList<Titulo>();
        if (!titulosSemBordero) {
            if (tipoPesquisa != null) {
                String q = "";
                // A tipoPesquisa of 0 matches the titulo's own carteiraCobranca and 1 matches
                // cartCobrancaDestino. Any other value, such as 2, searches active BoletoTitulo
                // rows of that carteira and returns their titulos.
                if (tipoPesquisa == 0) {
                    q = "from Titulo t "
                            + " where (t.dataEmissao between :dataInicial and :dataFinal) "
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and t.carteiraCobranca  =:cart ";
                } else if (tipoPesquisa == 1) {
                    q = "from Titulo t "
                            + " where (t.dataEmissao between :dataInicial and :dataFinal) "
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and t.cartCobrancaDestino  =:cart ";
                } else {
                    q = "select t "
                            + " from BoletoTitulo bt "
                            + " inner join bt.titulo t "
                            + " where bt.carteiraCobranca =: cart "
                            + "  and (t.dataEmissao between :dataInicial and :dataFinal) "
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and bt.ativo = 1 ";
                }

                // The meio de pagamento filter is added to whichever base query was chosen, and
                // its parameter is bound under the same condition so that names and bindings stay
                // in step.
                if (meioPagamento != null) {
                    q = q + " and (t.meioPagamento.identificador = :idMeioPagamento) ";
                }

                Session s = CoreBdUtil.getInstance().getSession();

                Query query = s.createQuery(q);

                query.setDate("dataInicial", dataInicial);
                query.setDate("dataFinal", dataFinal);
                query.setShort("pagRec", pagRec);
                query.setShort("provisao", provisao);
                query.setEntity("cart", cart);
                if (meioPagamento != null) {
                    query.setLong("idMeioPagamento", meioPagamento.getIdentificador());
                }

                listReturn = query.list();
            }
        } else {
            listReturn = findTitulosSemBordero(dataInicial, dataFinal, tipoPesquisa, pagRec, provisao, cart);
        }
        return listReturn;
    }
    
    /**
     * Returns ItemLiberacaoTitulo rows, not titulos, whose titulo falls due in the period and
     * belongs to the company group. With tipoPesquisa 0 it takes titulos of carteiraOrigem that
     * came from no payroll. Any other value takes payroll-derived titulos whose origin or
     * destination carteira is carteiraDestino. tipoPesquisa must not be null, since intValue is
     * called on it.
     */
    public List findTitulosToBorderoPagamentoByLiberacao(Date dataInicial, Date dataFinal, Short pagRec, Short provisao, CarteiraCobranca carteiraOrigem, GrupoEmpresa grupoEmpresa, Short tipoPesquisa, CarteiraCobranca carteiraDestino, Short filtrarMeioPagamento, Long meioPagamento) {
        String q = "";
        // Tipo Pesquisa - Pesquisar somente pela carteira origem.
        if (tipoPesquisa.intValue() == 0) {
            // The NOT EXISTS drops an item when one remittance bordero item for it has a valorPago
            // equal to the titulo's valor. The inner sum covers only it2 = it, so each bordero
            // item is tested alone. For a titulo of 500, one item paying 500 excludes it, but two
            // items of 250 do not.
            q = "select item "
                    + " from ItemLiberacaoTitulo item "
                    + " left join item.titulo TITULO "
                    + " left join TITULO.meioPagamento MP"
                    + " where (item.titulo.dataVencimento between :dataInicial and :dataFinal) "
                    + " and item.titulo.pagRec            =:pagRec "
                    + " and item.titulo.provisao          =:provisao "
                    + " and item.titulo.carteiraCobranca  =:carteiraOrigem "
                    + " and item.titulo.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa "
                    + " and item.titulo.fechamentoFolha is null and item.titulo.titulosFolha is null "
                    + " and NOT EXISTS (select it.identificador "
                    + "                     from ItemBorderoPagamento it "
                    + "                     where it.itemLiberacao = item "
                    + "                     and item.titulo.valor = (select sum(it2.valorPago) "
                    + "                                              from ItemBorderoPagamento it2 "
                    + "                                              where it2 = it) "
                    + "                     and it.compoeRemessa = :compoeRemessa) and item.titulo.geracaoOutrosTitulosFolha is null   ";
        } else {
            q = "from ItemLiberacaoTitulo item "
                    + " where (item.titulo.dataVencimento between :dataInicial and :dataFinal) "
                    + " and item.titulo.pagRec            =:pagRec "
                    + " and item.titulo.provisao          =:provisao "
                    + " and (item.titulo.cartCobrancaDestino =:carteiraDestino or item.titulo.carteiraCobranca =:carteiraDestino)"
                    + " and item.titulo.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa "
                    + " and (item.titulo.fechamentoFolha is not null or item.titulo.titulosFolha is not null or item.titulo.geracaoOutrosTitulosFolha is not null) "
                    + " and NOT EXISTS (select it.identificador "
                    + "                     from ItemBorderoPagamento it "
                    + "                     where it.itemLiberacao = item "
                    + "                     and item.titulo.valor = (select sum(it2.valorPago) "
                    + "                                              from ItemBorderoPagamento it2 "
                    + "                                              where it2 = it) "
                    + "                     and it.compoeRemessa = :compoeRemessa)";
        }

        Session s = CoreBdUtil.getInstance().getSession();

        Query query = s.createQuery(q);

        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        // Only the carteira parameter that the chosen query declares is bound: carteiraOrigem for
        // tipoPesquisa 0, carteiraDestino otherwise.
        if(tipoPesquisa.intValue() == 0){
            query.setEntity("carteiraOrigem", carteiraOrigem);
        } else {
            query.setEntity("carteiraDestino", carteiraDestino);
        }
        query.setEntity("grupoEmpresa", grupoEmpresa);
        // Fixed at 1 so that only bordero items marked as part of a remittance count toward the
        // exclusion.
        query.setShort("compoeRemessa", (short) 1);
        if (tipoPesquisa.intValue() == 0) {
        }
        return query.list();
    }
    
    /**
     * Sums valor over every BaixaTitulo of the titulo. SUM yields null, not zero, when the titulo
     * has no baixa, so the caller then receives null.
     */
    public Double sumVrBaixaByTitulo(Titulo titulo) {
        String q= "select sum(b.valor) from BaixaTitulo  b where b.titulo.identificador =:idTitulo";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setLong("idTitulo", titulo.getIdentificador());
        return (Double) query.uniqueResult();
    }    

    /**
     * Applies the same base filters as findTitulosToBordero but keeps only titulos found in no
     * collection bordero item. A tipoPesquisa of 0 matches carteiraCobranca, while null or any
     * other value matches cartCobrancaDestino. It has no BoletoTitulo branch and no meio de
     * pagamento filter.
     */
    private List<Titulo> findTitulosSemBordero(Date dataInicial, Date dataFinal, Short tipoPesquisa, Short pagRec, Short provisao, CarteiraCobranca cart) {

        String q;
        if ((tipoPesquisa != null) && (tipoPesquisa == 0)) {
            q = "from Titulo t "
                    + " where t.pagRec          =:pagRec "
                    + " and t.provisao          =:provisao "
                    + " and t.carteiraCobranca  =:cart "
                    + " and t.dataEmissao between :dataInicial and :dataFinal"
                    + " and NOT EXISTS( select b"
                    + "                 from BorderoTitulos b"
                    + "                 inner join b.itemBorderoCobranca it"
                    + "                 where it.titulo = t)";
        } else {
            q = "from Titulo t "
                    + " where t.pagRec            =:pagRec "
                    + " and t.provisao            =:provisao "
                    + " and t.cartCobrancaDestino =:cart "
                    + " and t.dataEmissao between :dataInicial and :dataFinal"
                    + " and NOT EXISTS( select b"
                    + "                 from BorderoTitulos b"
                    + "                 inner join b.itemBorderoCobranca it"
                    + "                 where it.titulo = t)";
        }

        Session s = CoreBdUtil.getInstance().getSession();

        Query query = s.createQuery(q);

        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        query.setEntity("cart", cart);

        return query.list();
    }

    /**
     * Adds up valorPago of the remittance payment bordero items for the titulo. When
     * possuiLiberacao is true it reaches the titulo through the liberacao item, otherwise through
     * the item's own titulo. coalesce turns an empty match into 0 instead of null. possuiLiberacao
     * must not be null.
     */
    public Double sumValorPagoBorderoPagamento(Titulo titulo, Boolean possuiLiberacao) {
        String q = " select coalesce(sum(item.valorPago),0) "
                + " from BorderoPagamento "
                + " b "
                + " inner join b.itemBordero item ";
        if (possuiLiberacao) {
            q += " inner join item.itemLiberacao itemLib inner join itemLib.titulo t";
        } else {
            q += " inner join item.titulo t";
        }
        q += " where t.identificador =:idTitulo "
                + " and item.compoeRemessa = :compoeRemessa";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setLong("idTitulo", titulo.getIdentificador());
        query.setShort("compoeRemessa", (short) 1);
        return (Double) query.uniqueResult();
    }
    
    /**
     * Returns true when the titulo has at least one ItemLiberacaoTitulo not yet covered by a
     * single remittance bordero item paying its full valor. The exclusion rule is the same one
     * used in findTitulosToBorderoPagamentoByLiberacao.
     */
    public Boolean findAllBorderoPagamentoByTitulo(Titulo titulo) {
        String q = "from ItemLiberacaoTitulo item "
                    + " where item.titulo = :titulo "
                    + " and NOT EXISTS (select it.identificador "
                    + "                     from ItemBorderoPagamento it "
                    + "                     where it.itemLiberacao = item "
                    + "                     and item.titulo.valor = (select sum(it2.valorPago) "
                    + "                                              from ItemBorderoPagamento it2 "
                    + "                                              where it2 = it) "
                    + "                     and it.compoeRemessa = :compoeRemessa)";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setEntity("titulo", titulo);
        query.setShort("compoeRemessa", (short) 1);
        // query.list() is called twice here, so each call of this method sends the query to the
        // database twice.
        return (query.list()!=null && !query.list().isEmpty());
    }

    /**
     * Returns the titulos of carteiraOrigem and the company group that fall due between the dates,
     * with no check for existing borderos or liberacao entries.
     */
    public List findTitulosToBorderoPagamento(Date dataInicial, Date dataFinal, Short pagRec, Short provisao, CarteiraCobranca carteiraOrigem, GrupoEmpresa grupoEmpresa, Short tipoPesquisa, CarteiraCobranca carteiraDestino) {
        String q = "select T\n"
                + " from Titulo T "
                + " left join T.meioPagamento MP "
                + " where (T.dataVencimento between :dataInicial and :dataFinal) "
                + " and T.pagRec            =:pagRec "
                + " and T.provisao          =:provisao "
                + " and T.carteiraCobranca  =:carteiraOrigem "
                + " and T.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa  ";

        Session s = CoreBdUtil.getInstance().getSession();

        Query query = s.createQuery(q);

        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        query.setEntity("carteiraOrigem", carteiraOrigem);
        query.setEntity("grupoEmpresa", grupoEmpresa);
        return query.list();
    }
}
