/*
 * A UI test of the RPS reprocessing on the integrating screen. rps saves a person, its tomador and
 * unit, a model, and an RPS dated 15 June of a future year, with its numbers taken from the mark.
 * reprocessar sets the date range, ticks the chart-of-accounts update, presses Reprocessar and
 * returns the text of the dialog that follows. January to May holds no RPS of this test and must
 * succeed; June holds the new one, whose customer has no account, and must end with the error
 * message.
 */
package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.contabilidadefinanceira.integrandorps.IntegrandoRPSFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;


import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Integrando RPS (menu): the accounting of the RPS of a period is made again on the program's task
 * runner, with the chart of accounts brought up to date when asked; an RPS of the period whose
 * customer has no account set stops it with the program's error.
 */
@Order(30)
class ContabilidadeReprocessamentoRpsProcessTest {

    /**
     * Parses the day/month/year dates set on the screen and on the RPS.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * An RPS of the logged company, issued with its NFS-e number on the day given, to a customer
     * with no account of its own.
     */
    private static void rps(String m, String dia) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome("TOMADOR RPS " + m);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        // Each save returns the stored entity that the next object links to. So the person is
        // saved before the tomador, the tomador before the unit, and the model and unit before the
        // RPS.
        tomador.setPessoa(salvar(p));
        tomador.setEmpresa(StaticObjects.getLogedEmpresa());
        tomador.setAtivo((short) 1);
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setDescricao("Unidade " + m);
        unidade.setTomadorPrestadorRPS(salvar(tomador));
        ModeloRPS modelo = new ModeloRPS();
        modelo.setEntradaSaida((short) 1);
        Rps rps = new Rps();
        rps.setEmpresa(StaticObjects.getLogedEmpresa());
        rps.setModeloRps(salvar(modelo));
        rps.setUnidadeTomPrestRPS(salvar(unidade));
        rps.setDataEmissao(DIA.parse(dia));
        // Both the RPS number and the NFS-e number are the mark, so the mark must parse as a long.
        rps.setNumero(Long.valueOf(m));
        rps.setNumeroNFse(Long.valueOf(m));
        rps.setStatus((short) 1);
        rps.setValorServico(800.0);
        salvar(rps);
    }

    private static String reprocessar(IntegrandoRPSFrame tela, String inicio, String fim) throws Exception {
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicialRep")).setCurrentDate(DIA.parse(inicio));
                ((ContatoDateTextField) field(tela, "txtDataFinalRep")).setCurrentDate(DIA.parse(fim));
                ((ContatoCheckBox) field(tela, "chkAtualizarPlanoContaRPS")).setSelected(true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(tela, "Reprocessar"));
        // Matching "eprocessamento" catches both the success dialog and the error dialog; the one
        // found is closed with OK and its text returned.
        return answer("eprocessamento", JOptionPane.OK_OPTION);
    }

    @Test
    void reprocessaOPeriodo() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        // For example, a remainder of 17 gives the year 2317.
        String ano = String.valueOf(2300 + System.nanoTime() % 90);
        rps(m, "15/06/" + ano);
        IntegrandoRPSFrame tela = (IntegrandoRPSFrame) UiTestSupport.openScreen(IntegrandoRPSFrame.class.getName());
        // This range ends on 31 May, before the RPS's day of 15 June.
        assertEquals("Reprocessamento realizado com sucesso.", reprocessar(tela, "01/01/" + ano, "31/05/" + ano));
        assertEquals("Erro ao realizar o reprocessamento.", reprocessar(tela, "01/06/" + ano, "30/06/" + ano));
        onEdt(main::closeScreen);
    }
}
