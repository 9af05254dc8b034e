/*
 * Reads, for one company and one issue date, the quantities of products sold that count toward
 * cost of goods sold. One query reads NotaFiscalPropria and the other reads NFCe, and both return
 * rows under the same aliases. Callers can therefore merge the two result lists. Each row is a map
 * keyed by the SELECT aliases, for example ID_PRODUTO and QUANTIDADE. It holds one summed quantity
 * per distinct combination of product, operation nature, fiscal model, person category, client
 * classification, sub-species and state.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOIntegracaoCustoProdVendido extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoCustoProdVendido.class;
    }

    /**
     * Quantities come from the grade rows of each item, so a product with two grades of 3 and 5 in
     * matching notes yields a single row with QUANTIDADE 8.
     */
    public List<HashMap> findProdutosValorDataNFPropria(Date data, Empresa empresa) {
        /*
         *@ Query 1
         *@ Descrição: Query utilizada para pegar a quantidade dos produtos vendidos por naturezaOP, modeloFiscal e categoriaPessoa  
         *@ Somente notas proprias:
         * -> Que não estejam canceladas
         * -> Modelos que contabilizam CPV
         */
        Session s = CoreBdUtil.getInstance().getSession();
        // All joins along the customer chain, from unidadeFatCliente to uf, are inner, so notes
        // lacking any link in it are dropped. Only category and client classification are left
        // joins, so their IDs can be null in a row.
        Query q = s.createQuery("" +
                "SELECT p.identificador AS ID_PRODUTO, o.identificador AS ID_NATUREZA_OPERACAO, m.identificador AS ID_MODELO_FISCAL, c.identificador AS ID_CATEGORIA_PESSOA, s.identificador AS ID_CLASSIFICACAO_CLIENTE, e.identificador AS ID_SUB_ESPECIE, f.identificador AS ID_UNIDADE_FEDERATIVA, SUM(g.quantidade) AS QUANTIDADE "
                + "FROM NotaFiscalPropria n "
                + "    INNER JOIN n.naturezaOperacao     o "
                + "    INNER JOIN n.situacaoDocumento    sit "
                + "    LEFT  JOIN n.categoriaPessoa      c "
                + "    LEFT  JOIN n.classificacaoCliente s "
                + "    INNER JOIN n.itensNotaPropria     i "
                + "        INNER JOIN i.modeloFiscal            m "
                + "        INNER JOIN i.gradesNotaFiscalPropria g "
                + "        INNER JOIN i.produto                 p "
                + "            INNER JOIN p.subEspecie e "
                + "    INNER JOIN n.unidadeFatCliente    u "
                + "        INNER JOIN u.pessoa a "
                + "            INNER JOIN a.endereco r "
                + "                INNER JOIN r.cidade d "
                + "                    INNER JOIN d.uf f "
                + "WHERE n.dataEmissaoNota        = :data "
                + "AND   n.empresa                = :empresa "
                + "AND   (sit.codigo <>  :codCanc AND sit.codigo <> :codCancExt AND sit.codigo <> :codDenegada) "
                + "AND   m.opcaoContabilizacaoCPV = :sim "
                + "GROUP BY p.identificador, "
                + "         o.identificador, "
                + "         m.identificador, "
                + "         c.identificador, "
                + "         s.identificador, "
                + "         e.identificador, "
                + "         f.identificador");
        // setDate binds a date-only value, so the match is on the emission day.
        q.setDate("data", data);
        q.setEntity("empresa", empresa);
        // Only items whose fiscal model has opcaoContabilizacaoCPV equal to 1 are counted.
        q.setShort("sim", (short) 1);
        // Notes whose situation code equals any of these three values are excluded.
        q.setString("codCanc", "02");
        q.setString("codCancExt", "03");
        q.setString("codDenegada", "04");
        // The alias transformer turns each result tuple into a map keyed by the AS names, which is
        // what the List<HashMap> return type relies on.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Sums the item's quantidadeComercial directly, since NFCe items are not split into grades
     * here.
     */
    public List<HashMap> findProdutosValorDataNFCe(Date data, Empresa empresa) {
        /*
         *@ Query 2
         *@ Descrição: Query para pegar a quantidade dos produtos vendidos por naturezaOP, modeloFiscal e categoriaPessoa  
         *@ Somente notas proprias:
         * -> Que não estejam canceladas
         */
        Session s = CoreBdUtil.getInstance().getSession();
        // The customer chain is left-joined here, so an NFCe with no unidadeFatCliente still
        // counts, with ID_UNIDADE_FEDERATIVA null.
        Query q = s.createQuery("" +
                "SELECT p.identificador            AS ID_PRODUTO, o.identificador            AS ID_NATUREZA_OPERACAO, m.identificador            AS ID_MODELO_FISCAL, c.identificador            AS ID_CATEGORIA_PESSOA, s.identificador            AS ID_CLASSIFICACAO_CLIENTE, e.identificador            AS ID_SUB_ESPECIE, f.identificador            AS ID_UNIDADE_FEDERATIVA, SUM(i.quantidadeComercial) AS QUANTIDADE "
                + "FROM NFCe n "
                + "    INNER JOIN n.naturezaOperacao     o "
                + "    LEFT  JOIN n.categoriaPessoa      c "
                + "    LEFT  JOIN n.classificacaoCliente s "
                + "    INNER JOIN n.situacaoDocumento sit "
                + "    INNER JOIN n.itens                i "
                + "        INNER JOIN i.modeloFiscal m "
                + "        INNER JOIN i.produto      p "
                + "            INNER JOIN p.subEspecie e "
                + "    LEFT  JOIN n.unidadeFatCliente    u "
                + "        LEFT  JOIN u.pessoa a "
                + "            LEFT  JOIN a.endereco r "
                + "                LEFT JOIN r.cidade d "
                + "                    LEFT JOIN d.uf f "
                + "WHERE n.dataEmissao            = :data "
                + "AND   n.empresa                = :empresa "
                + "AND   (sit.codigo <> :codCanc AND sit.codigo <> :codCancExt AND sit.codigo <> :codDenegada) "
                + "AND   m.opcaoContabilizacaoCPV = :sim "
                + "AND   i.status = :ativo "
                + "GROUP BY p.identificador, "
                + "         o.identificador, "
                + "         m.identificador, "
                + "         c.identificador, "
                + "         s.identificador, "
                + "         e.identificador, "
                + "         f.identificador");
        q.setDate("data", data);
        q.setEntity("empresa", empresa);
        q.setShort("sim", (short) 1);
        // Items are also filtered to status 1, a condition the NotaFiscalPropria query lacks.
        q.setShort("ativo", (short) 1);
        q.setString("codCanc", "02");
        q.setString("codCancExt", "03");
        q.setString("codDenegada", "04");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

}
