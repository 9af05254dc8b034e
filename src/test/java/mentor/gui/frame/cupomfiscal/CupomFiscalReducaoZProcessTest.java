/*
 * Tests drive two options of the Z reduction screen through the Swing event thread. opcao queues
 * an option and polls the open windows until the dialog of the wanted class shows. digitar sets a
 * long field and runs its focus-lost listeners, as leaving the field would. One test stores a
 * printer, a revenue account and a reduction holding one book for a far-off day, then runs the
 * book recalculation for that day and company. It reloads the reduction from a cleared session to
 * check its books. The other two tests open the entries recalculation: one checks the missing-date
 * refusal and Cancelar, the other runs it for today.
 */
package mentor.gui.frame.cupomfiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.reducaoz.RecalcularLancamentosFrame;
import mentor.gui.frame.cupomfiscal.reducaoz.RecalcularLivrosFrame;
import mentor.gui.frame.cupomfiscal.reducaoz.ReducaoZFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The processes the Z reduction screen offers among its options: recalculating the fiscal books
 * and the accounting entries of the reductions of a period.
 */
@Order(30)
class CupomFiscalReducaoZProcessTest {

    /**
     * Chooses the option of the Z reduction screen and returns the dialog of the class given
     * once it shows.
     */
    private static <T extends Window> T opcao(ReducaoZFrame tela, int opcao, Class<T> dialogo) throws Exception {
        // The option is queued rather than awaited, so this thread stays free to look for the
        // dialog it opens even while that dialog holds the event thread.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(opcao)));
        AtomicReference<T> aberto = new AtomicReference<>();
        // Each poll scans every window and keeps the last showing one of the requested class; the
        // wait ends once one is found, and the class's simple name labels the wait.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (dialogo.isInstance(w) && w.isShowing()) {
                    aberto.set(dialogo.cast(w));
                }
            }
            return aberto.get() != null;
        }, dialogo.getSimpleName());
        return aberto.get();
    }

    /**
     * Every registered focus listener gets a FOCUS_LOST event, so the code that reacts to leaving
     * the field runs without a real focus change; callers run this on the event thread.
     */
    private static void digitar(ContatoLongTextField campo, Long valor) {
        campo.setLong(valor);
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * Recalcular Livros Fiscais: refused without the companies; for the logged company and the
     * day of a reduction whose printer issued no coupon that day, the book the reduction kept is
     * replaced by the books worked out from the coupons: none.
     */
    @Test
    void recalculaOsLivrosDasReducoesDoDia() throws Exception {
        UiTestSupport.loggedIn();
        // A value from 0 to 999999 that makes the serial number, account codes and year unique per
        // run; for example 123456 gives year 2600 + 156 = 2756, a day with no coupons.
        long marca = System.nanoTime() % 1000000;
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.SEPTEMBER, 10).getTime();
        ImpressoraFiscal i = new ImpressoraFiscal();
        i.setNumeroSerie("RZ" + marca);
        i.setNrSequencialEcf(1);
        PlanoConta conta = new PlanoConta();
        // The account code is "32" plus the mark padded to seven digits, so 123456 gives
        // "320123456".
        conta.setCodigo(String.format("32%07d", marca));
        conta.setDescricao("Receita RZ " + marca);
        conta.setReduzida("4" + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        LivroFiscal antigo = new LivroFiscal();
        antigo.setEmpresa(StaticObjects.getLogedEmpresa());
        antigo.setDataLivro(dia);
        antigo.setValorTotal(500.0);
        ReducaoZ r = new ReducaoZ();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setImpressoraFiscal(TelaCadastro.salvar(i));
        r.setPlanoContaReceitas(TelaCadastro.salvar(conta));
        r.setDataEmissao(dia);
        r.setDataCadastro(dia);
        r.setContadorCRZ(7L);
        // The single book the reduction carries before the recalculation, confirmed after the
        // save.
        r.getLivrosFiscais().add(antigo);
        ReducaoZ reducao = TelaCadastro.salvar(r);
        assertEquals(1, reducao.getLivrosFiscais().size());

        ReducaoZFrame tela = (ReducaoZFrame) UiTestSupport.openScreen(ReducaoZFrame.class.getName());
        // Option 0 of the screen opens the fiscal-book recalculation dialog.
        RecalcularLivrosFrame recalcular = opcao(tela, 0, RecalcularLivrosFrame.class);
        try {
            // Fields are set on the event thread; the reflective lookup's checked exception is
            // rethrown unchecked because the runnable cannot throw it.
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(recalcular, "txtDataInicial")).setCurrentDate(dia);
                    ((ContatoDateTextField) field(recalcular, "txtDataFinal")).setCurrentDate(dia);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // The first OK has dates but no company range, so the dialog refuses it with a message
            // that answer closes.
            click(field(recalcular, "btnOK"));
            answer("Informe a Empresa Inicial.", JOptionPane.OK_OPTION);
            Long empresa = StaticObjects.getLogedEmpresa().getIdentificador();
            onEdt(() -> {
                try {
                    // digitar is used instead of setLong alone, so the dialog's focus-lost
                    // handling of the company fields runs.
                    digitar(field(recalcular, "txtIdEmpresaInicial"), empresa);
                    digitar(field(recalcular, "txtIdEmpresaFinal"), empresa);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click(field(recalcular, "btnOK"));
            // The success message closes the run; the books are only checked afterwards in the
            // database.
            answer("Livros Fiscais gerado com sucesso!", JOptionPane.OK_OPTION);
        } finally {
            // Disposing in finally keeps a failing step from leaving the dialog open for the tests
            // that follow.
            onEdt(recalcular::dispose);
        }

        // Clearing the session makes the lookup read the stored reduction instead of the instance
        // cached by the earlier save.
        CoreBdUtil.getInstance().getSession().clear();
        ReducaoZ salva = (ReducaoZ) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ReducaoZ.class), reducao.getIdentificador());
        // No coupon exists on that day, so the recalculated set is empty and the old book is gone.
        assertEquals(0, salva.getLivrosFiscais().size());
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Recalcular Lancamentos is refused without the period's initial date and closes on
     * Cancelar without a word.
     */
    @Test
    void recalculoDosLancamentosPedeOPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        ReducaoZFrame tela = (ReducaoZFrame) UiTestSupport.openScreen(ReducaoZFrame.class.getName());
        // Option 1 opens the entries recalculation dialog.
        RecalcularLancamentosFrame recalcular = opcao(tela, 1, RecalcularLancamentosFrame.class);
        try {
            click(field(recalcular, "btnRecalcular"));
            answer("Favor informar a Data Inicial!", JOptionPane.OK_OPTION);
            // After the refusal the dialog stays open, so Cancelar is what closes it.
            assertTrue(recalcular.isShowing());
            click(field(recalcular, "btnCancelar"));
            waitUntil(() -> !recalcular.isShowing(), "the dialog closed");
        } finally {
            onEdt(recalcular::dispose);
        }
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Recalcular Lancamentos for today, the logged company and a printer: the dialog closes once
     * the recalculation has run, and the screen says it was done.
     */
    @Test
    void recalculoDosLancamentosAvisaQueFoiFeito() throws Exception {
        UiTestSupport.loggedIn();
        ImpressoraFiscal i = new ImpressoraFiscal();
        // The serial number gets a per-run suffix so the stored printer does not clash with
        // earlier runs.
        i.setNumeroSerie("RL" + System.nanoTime() % 1000000);
        i.setNrSequencialEcf(1);
        ImpressoraFiscal impressora = TelaCadastro.salvar(i);
        ReducaoZFrame tela = (ReducaoZFrame) UiTestSupport.openScreen(ReducaoZFrame.class.getName());
        RecalcularLancamentosFrame recalcular = opcao(tela, 1, RecalcularLancamentosFrame.class);
        try {
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(recalcular, "txtDataInicial")).setCurrentDate(new Date());
                    ((ContatoDateTextField) field(recalcular, "txtDataFinal")).setCurrentDate(new Date());
                    // The company and printer ranges are set through their finder panels, both
                    // ends on the same object, narrowing the run to the logged company and the new
                    // printer.
                    RangeEntityFinderFrame empresas = field(recalcular, "rangeEntityEmpresa");
                    empresas.getPnlInicial().setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
                    empresas.getPnlFinal().setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
                    RangeEntityFinderFrame impressoras = field(recalcular, "rangeEntityImpressoraFiscal");
                    impressoras.getPnlInicial().setAndShowCurrentObject(impressora);
                    impressoras.getPnlFinal().setAndShowCurrentObject(impressora);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click(field(recalcular, "btnRecalcular"));
            answer("Reprocessamento realizado com sucesso!", JOptionPane.OK_OPTION);
        } finally {
            onEdt(recalcular::dispose);
        }
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
