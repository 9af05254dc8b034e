package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.movimentofolha.BuscarFolhaPorColaboradorFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * The dialogs of the payroll screen (Movimento Folha) under its "Opções".
 */
class RhDialogosFolhaProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private static <T extends Window> T janela(Class<T> tipo) {
        for (Window w : Window.getWindows()) {
            if (tipo.isInstance(w) && w.isShowing()) {
                return tipo.cast(w);
            }
        }
        return null;
    }

    private static MovimentoFolha folha(Colaborador colaborador, TipoCalculo tipo, String inicio, String fim) throws Exception {
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setTipoCalculo(tipo);
        abertura.setDataInicio(DIA.parse(inicio));
        abertura.setDataFinal(DIA.parse(fim));
        abertura.setDataPagamento(DIA.parse(fim));
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(TelaCadastro.salvar(abertura));
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 0);
        folha.setDiasTrabalhados(30.0);
        folha.setDiasFaltosos(0.0);
        return TelaCadastro.salvar(folha);
    }

    /**
     * "Buscar Folha Por Colaborador": without the month the search refuses ("Primeiro informe a
     * Data da Folha."); the collaborator's registration number, April 2042 and the calculation
     * kind show his April payroll, not his March one.
     */
    @Test
    void buscarFolhaPorColaborador() throws Exception {
        String m = TelaCadastro.marca();
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha busca " + m);
        tipo.setTipoFolha((short) 1);
        tipo.setCompoeAberturaPeriodo((short) 1);
        tipo = TelaCadastro.salvar(tipo);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Busca Folha " + m, "01/02/2040", 3000.0);
        folha(colaborador, tipo, "01/03/2042", "31/03/2042");
        MovimentoFolha abril = folha(colaborador, tipo, "01/04/2042", "30/04/2042");

        MovimentoFolhaFrame tela = TelaCadastro.abrir(MovimentoFolhaFrame.class);
        try {
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Buscar Folha Por Colaborador");
            waitUntil(() -> janela(BuscarFolhaPorColaboradorFrame.class) != null, "the search by collaborator");
            BuscarFolhaPorColaboradorFrame dialogo = janela(BuscarFolhaPorColaboradorFrame.class);
            ContatoPeriodTextField periodo = field(dialogo, "txtPeriodo");
            TelaCadastro.preencher(() -> {
                ((ContatoTextField) field(dialogo, "txtNrRegistro")).setText(colaborador.getNumeroRegistro());
                periodo.clear();
            });
            click((AbstractButton) field(dialogo, "btnOk"));
            answer("Primeiro informe a Data da Folha.", JOptionPane.OK_OPTION);

            TelaCadastro.preencher(() -> periodo.setPeriod(DIA.parse("01/04/2042")));
            TelaCadastro.escolher((ContatoComboBox) field(dialogo, "cmbTipoDeFolha"), tipo.getIdentificador());
            click((AbstractButton) field(dialogo, "btnOk"));
            waitUntil(() -> !dialogo.isShowing(), "the search to close");
            ContatoTextField mostrado = field(tela, "txtAberturaPeriodo");
            waitUntil(() -> !mostrado.getText().isEmpty(), "the payroll shown");
            assertEquals(abril.getIdentificador(), ((MovimentoFolha) tela.getCurrentObject()).getIdentificador());
            assertEquals(abril.getAberturaPeriodo().toString(), mostrado.getText());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
