/*
 * The static panelAlteracaoColaboradorEsocial builds this modal dialog for one employee, with the
 * two change flags and their notes. The user picks a date, defaulting to today, and an
 * environment, defaulting to production. Gerar Evento calls the employee eSocial service once for
 * each flagged change, each time with a fresh request context built from the same fields. Success
 * closes the dialog. A service error is logged and shown, and the dialog stays open for another
 * try.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Generates the eSocial events of a change in an employee's data after a register was saved:
 * the registration change (S-2205) and/or the contract change (S-2206), as the caller asks, on
 * the date and in the environment (production or restricted production) chosen here.
 */
public class EventosAlteracaoColaboradorESocialPanel extends JDialog {

    /**
     * Records the full stack trace of a failed generation. The user sees only the message.
     */
    private static final TLogger logger = TLogger.get(EventosAlteracaoColaboradorESocialPanel.class);

    private final Colaborador colaborador;
    private final boolean alteracaoCadastral;
    private final boolean alteracaoContratual;
    private final String observacaoCadastral;
    private final String observacaoContratual;
    private final ContatoDateTextField txtDataAlteracao = new ContatoDateTextField();
    private final ContatoRadioButton rdbProducao = new ContatoRadioButton();
    private final ContatoRadioButton rdbProducaoRestrita = new ContatoRadioButton();

    /**
     * Private, so the dialog is built only through panelAlteracaoColaboradorEsocial, which turns
     * the short flags into booleans.
     */
    private EventosAlteracaoColaboradorESocialPanel(Colaborador colaborador, boolean alteracaoCadastral, boolean alteracaoContratual,
            String observacaoCadastral, String observacaoContratual) {
        // The dialog is modal over the main window, so setVisible(true) blocks until it is
        // disposed.
        super(MainFrame.getInstance(), "Gerar Eventos de Alteração", true);
        this.colaborador = colaborador;
        this.alteracaoCadastral = alteracaoCadastral;
        this.alteracaoContratual = alteracaoContratual;
        this.observacaoCadastral = observacaoCadastral;
        this.observacaoContratual = observacaoContratual;
        initComponents();
        txtDataAlteracao.setCurrentDate(new Date());
        rdbProducao.setSelected(true);
        setSize(420, 200);
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        getContentPane().setLayout(new GridBagLayout());
        ContatoLabel lblColaborador = new ContatoLabel();
        // The label shows the employee through its toString.
        lblColaborador.setText("Colaborador: " + colaborador);
        getContentPane().add(lblColaborador, constraints(0, 0, 2));
        ContatoLabel lblData = new ContatoLabel();
        lblData.setText("Data da Alteração");
        getContentPane().add(lblData, constraints(0, 1, 2));
        getContentPane().add(txtDataAlteracao, constraints(0, 2, 2));

        ContatoButtonGroup grupo = new ContatoButtonGroup();
        rdbProducao.setText("Produção");
        rdbProducaoRestrita.setText("Produção Restrita");
        grupo.add(rdbProducao);
        grupo.add(rdbProducaoRestrita);
        getContentPane().add(rdbProducao, constraints(0, 3, 1));
        getContentPane().add(rdbProducaoRestrita, constraints(1, 3, 1));

        ContatoButton btnGerar = new ContatoButton();
        btnGerar.setText("Gerar Evento");
        btnGerar.addActionListener(e -> gerarEventos());
        getContentPane().add(btnGerar, constraints(0, 4, 1));
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        getContentPane().add(btnCancelar, constraints(1, 4, 1));
    }

    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    private void gerarEventos() {
        Date dataAlteracao = txtDataAlteracao.getCurrentDate();
        // An empty date field gives null. No event is generated, and the dialog stays open.
        if (dataAlteracao == null) {
            DialogsHelper.showError("Informe a Data da Alteração.");
            return;
        }
        // Production Restricted maps to EVENTO_PRODUCAO_TESTE. It is the only other choice,
        // because the group keeps one radio selected.
        Short tipoEvento = rdbProducao.isSelected() ? ConstantsESocial.EVENTO_PRODUCAO : ConstantsESocial.EVENTO_PRODUCAO_TESTE;
        try {
            // Both calls share one try block. If 2206 fails after 2205 succeeded, the error is
            // shown, the dialog stays open, and pressing Gerar Evento again calls 2205 again. With
            // both flags false, nothing is called, but the success message still shows and the
            // dialog closes.
            if (alteracaoCadastral) {
                // The operation name string chooses which service method runs.
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(
                        request(dataAlteracao, tipoEvento, observacaoCadastral), "gerarEventoAlteracaoCadastral2205");
            }
            if (alteracaoContratual) {
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(
                        request(dataAlteracao, tipoEvento, observacaoContratual), "gerarEventoAlteracaoContrato2206");
            }
            DialogsHelper.showInfo("Evento de Alteração criado com sucesso!");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private CoreRequestContext request(Date dataAlteracao, Short tipoEvento, String observacao) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", colaborador);
        r.setAttribute("dataAlteracao", dataAlteracao);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        // The employee's own company is used when it has one. Otherwise the logged-in company goes
        // into the request.
        r.setAttribute("empresa", colaborador.getEmpresa() != null ? colaborador.getEmpresa() : StaticObjects.getLogedEmpresa());
        r.setAttribute("tipoEvento", tipoEvento);
        r.setAttribute("observacao", observacao);
        return r;
    }

    /**
     * Opens the dialog for the employee; alteracaoCadastral and alteracaoContratual (1 = yes) say
     * which events to generate, each with its note.
     */
    public static void panelAlteracaoColaboradorEsocial(Colaborador colaborador, short alteracaoCadastral, short alteracaoContratual,
            String observacaoCadastral, String observacaoContratual) {
        // Only the value 1 means yes. For example, 0 or 2 each leave that event out. This call
        // blocks until the modal dialog closes.
        new EventosAlteracaoColaboradorESocialPanel(colaborador, alteracaoCadastral == 1, alteracaoContratual == 1,
                observacaoCadastral, observacaoContratual).setVisible(true);
    }
}
