package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.LeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.PontoColaborador;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.integracoes.leituraponto.LeituraPontoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The reading of the time clock from the menu (Leitura Ponto): the time clocks read for a payroll
 * period are listed, each collaborator with his days.
 */
@Order(30)
class RhLeituraPontoProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private static PeriodoFolhaPagamento periodo(String pagamento) throws Exception {
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataPagamento(DIA.parse(pagamento));
        return salvar(p);
    }

    /**
     * Listar Todos lists the collaborator whose time clock was read for the period picked, with
     * his name and working hours and his day; a period with no time clock read lists nobody and
     * says so.
     */
    @Test
    void listaOPontoLidoDoPeriodoComOsDiasDoColaborador() throws Exception {
        TelaCadastro.main();
        String marca = marca();
        PeriodoFolhaPagamento periodo = periodo("05/03/2020");
        PeriodoFolhaPagamento vazio = periodo("05/04/2020");
        HorarioTrabalho h = new HorarioTrabalho();
        h.setDescricao("Comercial " + marca);
        h.setEmpresa(StaticObjects.getLogedEmpresa());
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Leitura Ponto " + marca, "01/03/2019", 2000.0);
        colaborador.setHorarioTrabalho(salvar(h));
        colaborador = salvar(colaborador);
        LeituraArquivoPonto leitura = new LeituraArquivoPonto();
        leitura.setEmpresa(StaticObjects.getLogedEmpresa());
        leitura.setPeriodo(periodo);
        leitura = salvar(leitura);
        PontoColaborador ponto = new PontoColaborador();
        ponto.setColaborador(colaborador);
        ponto.setLeituraArquivoPonto(leitura);
        ponto = salvar(ponto);
        ItemLeituraArquivoPonto dia = new ItemLeituraArquivoPonto();
        dia.setPontoColaborador(ponto);
        dia.setDataResumo(DIA.parse("10/02/2020"));
        dia.setSaldoHoras(1.5);
        // an excused day (the table paints it without reading its punches)
        dia.setAbonarDia((short) 1);
        salvar(dia);

        LeituraPontoFrame tela = abrir(LeituraPontoFrame.class);
        try {
            // the screen's buttons work in insert mode
            TelaCadastro.novo();
            ContatoComboBox periodos = field(tela, "cmbPeriodoFolha");
            ContatoTable pontos = field(tela, "tblPontos");
            ContatoTable dias = field(tela, "tblItens");
            TelaCadastro.escolher(periodos, periodo.getIdentificador());
            // all the collaborators, not only those with a punch missing
            ContatoCheckBox inconsistencias = field(tela, "chcDestacaInconsistencia");
            onEdt(() -> inconsistencias.setSelected(false));
            int avisos = otherMessages.size();
            click(button((Container) tela, "Listar Todos"));
            waitUntil(() -> pontos.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the time clocks of the period");
            assertNull(messageDialog(), () -> "refused: " + otherMessages);
            assertEquals(1, pontos.getRowCount());
            waitUntil(() -> otherMessages.contains("Os eventos do Ponto foram carregados com sucesso!"), "the time clocks loaded");
            assertEquals("Leitura Ponto " + marca, pontos.getValueAt(0, 1));
            onEdt(() -> pontos.getSelectionModel().setSelectionInterval(0, 0));
            waitUntil(() -> dias.getRowCount() == 1, "the days of the collaborator");
            assertEquals(DIA.parse("10/02/2020"), ((ItemLeituraArquivoPonto) ((HashMap) dias.getObjects().get(0)).get("ITEM")).getDataResumo());
            assertEquals(1.5, dias.getValueAt(0, 11));
            assertEquals("Leitura Ponto " + marca + " - COMERCIAL " + marca, ((ContatoTextField) field(tela, "txtNomeColaborador")).getText());

            TelaCadastro.escolher(periodos, vazio.getIdentificador());
            click(button((Container) tela, "Listar Todos"));
            answer("Nenhum evento encontrado", JOptionPane.OK_OPTION);
            assertEquals(1, pontos.getRowCount());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            fechar();
        }
    }
}
