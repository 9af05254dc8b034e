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
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.rh.movimentofolha.BuscarFolhaPorColaboradorFrame;
import mentor.gui.frame.rh.movimentofolha.CriarFolhaIndividualFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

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

    /**
     * "Criar Folha Individual": without a collaborator the creation refuses ("Primeiro, informe
     * um colaborador."); the collaborator and an opened period chosen, his payroll in that period
     * is stored (one, open, of the company) and shown.
     */
    @Test
    void criarFolhaIndividual() throws Exception {
        String m = TelaCadastro.marca();
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha individual " + m);
        tipo.setTipoFolha((short) 1);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setTipoCalculo(TelaCadastro.salvar(tipo));
        abertura.setDataInicio(DIA.parse("01/05/2042"));
        abertura.setDataFinal(DIA.parse("31/05/2042"));
        abertura.setDataPagamento(DIA.parse("05/06/2042"));
        AberturaPeriodo aberta = TelaCadastro.salvar(abertura);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Folha Individual " + m, "01/02/2040", 3000.0);

        MovimentoFolhaFrame tela = TelaCadastro.abrir(MovimentoFolhaFrame.class);
        try {
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Criar Folha Individual");
            waitUntil(() -> janela(CriarFolhaIndividualFrame.class) != null, "the individual payroll creation");
            CriarFolhaIndividualFrame dialogo = janela(CriarFolhaIndividualFrame.class);
            click((AbstractButton) field(dialogo, "btnCriarFolha"));
            answer("Primeiro, informe um colaborador.", JOptionPane.OK_OPTION);

            TelaCadastro.preencher(() -> ((AutoCompleteSearchColaboradorEntityFrame) field(dialogo, "pnlColaborador")).setAndShowCurrentObject(colaborador));
            TelaCadastro.digitarId((SearchEntityFrame) field(dialogo, "pnlAberturaPeriodo"), aberta.getIdentificador());
            click((AbstractButton) field(dialogo, "btnCriarFolha"));
            waitUntil(() -> !dialogo.isShowing(), "the creation to close");
            ContatoTextField mostrado = field(tela, "txtColaborador");
            waitUntil(() -> !mostrado.getText().isEmpty(), "the payroll shown");

            List<MovimentoFolha> folhas = (List<MovimentoFolha>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(MovimentoFolha.class), "colaborador", colaborador, 0, "identificador", true);
            assertEquals(1, folhas.size());
            MovimentoFolha criada = folhas.get(0);
            assertEquals(aberta.getIdentificador(), criada.getAberturaPeriodo().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), criada.getEmpresa().getIdentificador());
            assertEquals((short) 0, criada.getFinalizado().shortValue());
            assertEquals(criada.getIdentificador(), ((MovimentoFolha) tela.getCurrentObject()).getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
