package mentorcore.utilities.impl.saldoestoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import org.hibernate.Session;

/**
 * Stock balances read from the database procedure SALDO_PRODUTO_DETALHADO, by product, grade,
 * stock centre and production lot, in ranges or for one record.
 */
public class SaldoEstoqueUtilities {

    private SaldoEstoqueUtilities() {
    }

    public static List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal,
            GradeCor gradeInicial, GradeCor gradeFinal, Date data, LoteFabricacao lote, CentroEstoque centroInicial,
            CentroEstoque centroFinal, Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade,
            Short tipoPropTerc, Localizacao localizacao) throws ExceptionService {
        return findSaldos(id(produtoInicial), id(produtoFinal), id(gradeInicial), id(gradeFinal), data, id(lote),
                id(centroInicial), id(centroFinal), id(empresaInicial), id(empresaFinal), tipoSaldo, tipoQtd, tipoCarregamento,
                disponibilidade, tipoPropTerc, localizacao);
    }

    public static SaldoEstoqueGeral findSaldoGradeCentroEstoqueLote(Produto produto, GradeCor gradeCor, Date data,
            LoteFabricacao lote, CentroEstoque centroEstoque, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade,
            Short tipoPropTerc, Localizacao localizacao) throws ExceptionService {
        List<SaldoEstoqueGeral> saldos = findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, data, lote,
                centroEstoque, centroEstoque, empresa, empresa, tipoSaldo, tipoQtd, tipoCarregamento, disponibilidade,
                tipoPropTerc, localizacao);
        return somar(saldos, produto, gradeCor, lote, centroEstoque, empresa, data);
    }

    public static List<SaldoEstoqueGeral> findSaldoGradeCorLista(Long idProdutoInicial, Long idProdutoFinal, Long idGradeInicial,
            Long idGradeFinal, Date data, Long idEmpresaInicial, Long idEmpresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade,
            Short tipoPropTerc, Localizacao localizacao) throws ExceptionService {
        return findSaldos(idProdutoInicial, idProdutoFinal, idGradeInicial, idGradeFinal, data, null, null, null,
                idEmpresaInicial, idEmpresaFinal, tipoSaldo, tipoQtd, tipoCarregamento, disponibilidade, tipoPropTerc, localizacao);
    }

    public static Double findPrecoMedioPorProduto(Date data, Produto produto, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade,
            Short tipoPropTerc, Localizacao localizacao) throws ExceptionService {
        SaldoEstoqueGeral saldo = findSaldoGradeCentroEstoqueLote(produto, null, data, null, null, empresa, tipoSaldo, tipoQtd,
                tipoCarregamento, disponibilidade, tipoPropTerc, localizacao);
        return saldo.getValorMedio() == null ? 0.0 : saldo.getValorMedio();
    }

    public static SaldoEstoqueGeralBasico findSaldoProdutoBasico(Produto produto, Date data, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short disponibilidade, Short tipoPropTerc, Localizacao localizacao) throws ExceptionService {
        return findSaldoGradeCorCentroEstoqueBasico(produto, null, data, null, empresa, tipoSaldo, tipoQtd, tipoCarregamento,
                disponibilidade, tipoPropTerc, localizacao);
    }

    public static SaldoEstoqueGeralBasico findSaldoGradeCorBasico(Produto produto, GradeCor gradeCor, Date data, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short disponibilidade, Short tipoPropTerc, Localizacao localizacao) throws ExceptionService {
        return findSaldoGradeCorCentroEstoqueBasico(produto, gradeCor, data, null, empresa, tipoSaldo, tipoQtd, tipoCarregamento,
                disponibilidade, tipoPropTerc, localizacao);
    }

    public static SaldoEstoqueGeralBasico findSaldoGradeCorCentroEstoqueBasico(Produto produto, GradeCor gradeCor, Date data,
            CentroEstoque centroEstoque, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade, Short tipoPropTerc,
            Localizacao localizacao) throws ExceptionService {
        SaldoEstoqueGeral saldo = findSaldoGradeCentroEstoqueLote(produto, gradeCor, data, null, centroEstoque, empresa, tipoSaldo,
                tipoQtd, tipoCarregamento, disponibilidade, tipoPropTerc, localizacao);
        return basico(id(produto), saldo.getQuantidade());
    }

    public static List<SaldoEstoqueGeralBasico> findSaldoProdutoListaBasico(Produto produtoInicial, Produto produtoFinal, Date data,
            Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade, Short tipoPropTerc,
            Localizacao localizacao) throws ExceptionService {
        return findSaldoGradeCorCentroEstoqueListaBasico(produtoInicial, produtoFinal, null, null, data, null, null, empresaInicial,
                empresaFinal, tipoSaldo, tipoQtd, tipoCarregamento, disponibilidade, tipoPropTerc, localizacao);
    }

    /** Balances summed by product. */
    public static List<SaldoEstoqueGeralBasico> findSaldoGradeCorCentroEstoqueListaBasico(Produto produtoInicial,
            Produto produtoFinal, GradeCor gradeInicial, GradeCor gradeFinal, Date data, CentroEstoque centroInicial,
            CentroEstoque centroFinal, Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade,
            Short tipoPropTerc, Localizacao localizacao) throws ExceptionService {
        Map<Long, SaldoEstoqueGeralBasico> porProduto = new LinkedHashMap<>();
        for (SaldoEstoqueGeral s : findSaldoGradeCentroEstoqueLoteLista(produtoInicial, produtoFinal, gradeInicial, gradeFinal, data,
                null, centroInicial, centroFinal, empresaInicial, empresaFinal, tipoSaldo, tipoQtd, tipoCarregamento,
                disponibilidade, tipoPropTerc, localizacao)) {
            Long idProduto = id(s.getProduto());
            SaldoEstoqueGeralBasico b = porProduto.get(idProduto);
            if (b == null) {
                porProduto.put(idProduto, basico(idProduto, s.getQuantidade()));
            } else {
                b.setQuantidade(b.getQuantidade() + valor(s.getQuantidade()));
            }
        }
        return new ArrayList<>(porProduto.values());
    }

    private static List<SaldoEstoqueGeral> findSaldos(Long produtoInicial, Long produtoFinal, Long gradeInicial, Long gradeFinal,
            Date data, Long lote, Long centroInicial, Long centroFinal, Long empresaInicial, Long empresaFinal,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            Short disponibilidade, Short tipoPropTerc, Localizacao localizacao) throws ExceptionService {
        try {
            Session s = CoreBdUtil.getInstance().getSession();
            Long idLocalizacao = id(localizacao);
            List rows = s.createNativeQuery("select s.ID_PRODUTO, s.ID_GRADE_COR, s.ID_LOTE_FABRICACAO, s.ID_C_ESTOQUE,"
                    + " s.ID_EMPRESA, s.SALDO_QTD, s.SALDO_VALOR, s.VALOR_PRECO_MEDIO from SALDO_PRODUTO_DETALHADO(null, null,"
                    + " :produtoIni, :produtoFim, :data, :gradeIni, :gradeFim, null, null, null, null, :locIni, :locFim, null, null,"
                    + " :empIni, :empFim, :centroIni, :centroFim, :lote, :tipoSaldo, :tipoSaldoQtde, :tipoCarregamento,"
                    + " :disponibilidade, :proprio, null) s")
                    .setParameter("produtoIni", produtoInicial)
                    .setParameter("produtoFim", produtoFinal)
                    .setParameter("data", data == null ? new Date() : data)
                    .setParameter("gradeIni", gradeInicial)
                    .setParameter("gradeFim", gradeFinal)
                    .setParameter("locIni", idLocalizacao)
                    .setParameter("locFim", idLocalizacao)
                    .setParameter("empIni", empresaInicial)
                    .setParameter("empFim", empresaFinal)
                    .setParameter("centroIni", centroInicial)
                    .setParameter("centroFim", centroFinal)
                    .setParameter("lote", lote)
                    .setParameter("tipoSaldo", tipoSaldo == null ? null : tipoSaldo.value)
                    .setParameter("tipoSaldoQtde", tipoQtd == null ? null : tipoQtd.value)
                    .setParameter("tipoCarregamento", tipoCarregamento == null ? null : tipoCarregamento.value)
                    .setParameter("disponibilidade", disponibilidade)
                    .setParameter("proprio", tipoPropTerc)
                    .list();
            List<SaldoEstoqueGeral> ret = new ArrayList<>();
            for (Object o : rows) {
                Object[] r = (Object[]) o;
                SaldoEstoqueGeral sg = new SaldoEstoqueGeral();
                sg.setProduto(r[0] == null ? null : s.get(Produto.class, ((Number) r[0]).longValue()));
                sg.setGradeCor(r[1] == null ? null : s.get(GradeCor.class, ((Number) r[1]).longValue()));
                sg.setLoteFabricacao(r[2] == null ? null : s.get(LoteFabricacao.class, ((Number) r[2]).longValue()));
                sg.setCentroEstoque(r[3] == null ? null : s.get(CentroEstoque.class, ((Number) r[3]).longValue()));
                sg.setEmpresa(r[4] == null ? null : s.get(Empresa.class, ((Number) r[4]).longValue()));
                sg.setQuantidade(valor(r[5]));
                sg.setValor(valor(r[6]));
                sg.setValorMedio(valor(r[7]));
                sg.setDataSaldo(data);
                ret.add(sg);
            }
            return ret;
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar o saldo de estoque: " + ex.getMessage(), ex);
        }
    }

    /** One balance for the record: quantities and values summed, the average price weighted by quantity. */
    private static SaldoEstoqueGeral somar(List<SaldoEstoqueGeral> saldos, Produto produto, GradeCor gradeCor, LoteFabricacao lote,
            CentroEstoque centroEstoque, Empresa empresa, Date data) {
        SaldoEstoqueGeral ret = new SaldoEstoqueGeral();
        ret.setProduto(produto);
        ret.setGradeCor(gradeCor);
        ret.setLoteFabricacao(lote);
        ret.setCentroEstoque(centroEstoque);
        ret.setEmpresa(empresa);
        ret.setDataSaldo(data);
        double quantidade = 0.0;
        double valor = 0.0;
        double medio = 0.0;
        for (SaldoEstoqueGeral s : saldos) {
            quantidade += valor(s.getQuantidade());
            valor += valor(s.getValor());
            medio = valor(s.getValorMedio());
        }
        ret.setQuantidade(quantidade);
        ret.setValor(valor);
        ret.setValorMedio(quantidade != 0 && valor != 0 ? valor / quantidade : medio);
        return ret;
    }

    private static SaldoEstoqueGeralBasico basico(Long idProduto, Double quantidade) {
        SaldoEstoqueGeralBasico b = new SaldoEstoqueGeralBasico();
        b.setIdProduto(idProduto);
        b.setQuantidade(valor(quantidade));
        return b;
    }

    private static Long id(Object vo) {
        if (vo instanceof Produto) {
            return ((Produto) vo).getIdentificador();
        } else if (vo instanceof GradeCor) {
            return ((GradeCor) vo).getIdentificador();
        } else if (vo instanceof LoteFabricacao) {
            return ((LoteFabricacao) vo).getIdentificador();
        } else if (vo instanceof CentroEstoque) {
            return ((CentroEstoque) vo).getIdentificador();
        } else if (vo instanceof Empresa) {
            return ((Empresa) vo).getIdentificador();
        } else if (vo instanceof Localizacao) {
            return ((Localizacao) vo).getIdentificador();
        }
        return null;
    }

    private static double valor(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }
}
