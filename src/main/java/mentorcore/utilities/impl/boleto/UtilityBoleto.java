package mentorcore.utilities.impl.boleto;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorspringcontext.Context;
import java.util.ArrayList;
import java.util.List;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;

/**
 * Bank slips (boletos) of titles.
 */
public class UtilityBoleto {

    /**
     * The active boleto of the title (BoletoTitulo with ativo = 1), or null when it has none.
     */
    public <T> T verificarBoletoTituloAtivo(Object titulo) {
        return (T) CoreBdUtil.getInstance().getSession()
                .createQuery("from BoletoTitulo b where b.titulo = :titulo and b.ativo = :ativo order by b.identificador desc")
                .setParameter("titulo", titulo)
                .setParameter("ativo", (short) 1)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Boletos of the titles: a title without collection wallet takes the financial options' wallet
     * and one without company the given company; the titles are saved and each gets its active
     * boleto, or a new one, printed by the wallet's slip BI. Problems of single titles come back as
     * errors of the result.
     */
    public ResultProcessGerBol converterSalvarEGerarBoletoTitulo(List<Titulo> titulos, OpcoesFinanceiras opcoes, Usuario usuario, Grupo grupoUsuario, Empresa empresa) throws ExceptionGeracaoBoletos {
        return converterSalvarEGerarBoletoTitulo(titulos, null, opcoes, usuario, grupoUsuario, empresa);
    }

    /**
     * As above, with every title in the given wallet (when one is given).
     */
    public ResultProcessGerBol converterSalvarEGerarBoletoTitulo(List<Titulo> titulos, CarteiraCobranca carteira, OpcoesFinanceiras opcoes, Usuario usuario, Grupo grupoUsuario, Empresa empresa) throws ExceptionGeracaoBoletos {
        if (titulos == null || titulos.isEmpty()) {
            throw new ExceptionGeracaoBoletos("Nenhum título informado para gerar os boletos.");
        }
        List<Titulo> salvos = new ArrayList<>();
        List<String> erros = new ArrayList<>();
        for (Titulo t : titulos) {
            if (carteira != null) {
                t.setCarteiraCobranca(carteira);
            } else if (t.getCarteiraCobranca() == null && opcoes != null) {
                t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
            }
            if (t.getEmpresa() == null) {
                t.setEmpresa(empresa);
            }
            try {
                salvos.add((Titulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOTitulo(), t));
            } catch (ExceptionService ex) {
                erros.add("Erro ao salvar o título " + t.getIdentificador() + ": " + ex.getMessage());
            }
        }
        ResultProcessGerBol res = salvos.isEmpty() ? new ResultProcessGerBol()
                : Context.get(SCompCriacaoBoleto.class).getOrCreateBoletoTitulo(salvos, usuario, grupoUsuario);
        for (String erro : erros) {
            res.addErro(erro);
        }
        return res;
    }

    /**
     * As above; with salvarTitulos false the titles (already stored, as those of a remittance) are
     * not saved again: a title without collection wallet only takes the options' wallet for its
     * boleto.
     */
    public ResultProcessGerBol converterSalvarEGerarBoletoTitulo(List<Titulo> titulos, OpcoesFinanceiras opcoes, boolean salvarTitulos, Usuario usuario, Grupo grupoUsuario, Empresa empresa) throws ExceptionGeracaoBoletos {
        if (salvarTitulos) {
            return converterSalvarEGerarBoletoTitulo(titulos, opcoes, usuario, grupoUsuario, empresa);
        }
        if (titulos == null || titulos.isEmpty()) {
            throw new ExceptionGeracaoBoletos("Nenhum título informado para gerar os boletos.");
        }
        for (Titulo t : titulos) {
            if (t.getCarteiraCobranca() == null && opcoes != null) {
                t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
            }
        }
        return Context.get(SCompCriacaoBoleto.class).getOrCreateBoletoTitulo(titulos, usuario, grupoUsuario);
    }

    /**
     * The bar code of the boleto. The number type of the title's CNAB configuration tells how the
     * remittance numbers the title; the bar code always carries the boleto's own number.
     */
    public String getCodigoBarras(com.touchcomp.basementor.model.vo.BoletoTitulo b, Short tipoNumero) throws ExceptionService {
        if (b.getCarteiraCobranca() == null || b.getCarteiraCobranca().getContaValor() == null
                || b.getCarteiraCobranca().getContaValor().getAgenciaValor() == null) {
            throw new ExceptionService("Informe a carteira de cobrança, com conta e agência, do boleto para gerar o código de barras.");
        }
        return Context.get(SCompCriacaoBoleto.class).getCodigoBarras(b);
    }

    /**
     * The slip of a title being built (not saved yet) in the title's wallet; it is saved with the
     * title. A title without wallet, account or branch comes back as an error of the result.
     */
    public ResultProcessGerBol gerarBoletoTitulo(Titulo titulo) {
        ResultProcessGerBol res = new ResultProcessGerBol();
        CarteiraCobranca carteira = titulo.getCarteiraCobranca();
        if (carteira == null || carteira.getContaValor() == null || carteira.getContaValor().getAgenciaValor() == null) {
            res.addErro("Informe a carteira de cobranca do titulo, com conta e agencia.");
            return res;
        }
        res.getBoletos().add(Context.get(SCompCriacaoBoleto.class).novoBoletoTitulo(titulo));
        return res;
    }

}
