/*
 * Swing panel that gathers a range of event codes and a closing text, checks the range, and
 * exports the LISTAGEM_EVENTOS Jasper listing through RelatorioService. The constructor registers
 * the panel as its print panel's listener and seeds the range with 0 and 999999. Leaving a code
 * field with a positive value, or pressing a search button, runs a lookup that fills that side's
 * code and description from the returned Evento. The listener methods isValidBeforePrint and print
 * then read the code fields: the first checks the range, and the second passes both codes and the
 * closing text to the export.
 */
package mentor.gui.frame.rh.evento.relatorios;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.rh.movimentofolha.relatorios.RelatoriosMovimentoFolha;
import mentor.service.impl.RelatorioService;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.EventoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemEventoFrame extends JPanel implements PrintReportListener {

    /**
     * The logger is keyed to RelatoriosMovimentoFolha, so entries written from this panel are
     * filed under that class name.
     */
    private TLogger logger = TLogger.get(RelatoriosMovimentoFolha.class);
    private Nodo nodo;
    private ContatoButton btnPesquisarEventoFinal;
    private ContatoButton btnPesquisarEventoInicial;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel lblEvento1;
    private ContatoLabel lblEvento2;
    private ContatoPanel pnlOrdenacao2;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodEventoFinal;
    private ContatoLongTextField txtCodEventoInicial;
    private ContatoTextField txtEventoFinal;
    private ContatoTextField txtEventoInicial;

    /**
     * Builds the widgets first, so the fields exist before they are seeded. The seeds make the
     * default range 0 to 999999. The description fields are disabled, so they only ever show text
     * written by the lookup methods.
     */
    public ListagemEventoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
        txtCodEventoInicial.setLong(0L);
        txtCodEventoFinal.setLong(999999L);
        txtEventoFinal.setEnabled(false);
        txtEventoInicial.setEnabled(false);
    }

    /**
     * The outer grid puts the closing-text panel at row 2 and the print panel at row 3. The events
     * panel is added with default constraints. Inside the events panel, the start row sits at grid
     * rows 3–4 and the final row at 6–7, even though the final widgets are created first. Each
     * description spans columns 1–5, and its search button sits in column 6.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao2 = new ContatoPanel();
        lblEvento1 = new ContatoLabel();
        txtCodEventoFinal = new ContatoLongTextField();
        txtEventoFinal = new ContatoTextField();
        btnPesquisarEventoFinal = new ContatoButton();
        lblEvento2 = new ContatoLabel();
        txtCodEventoInicial = new ContatoLongTextField();
        txtEventoInicial = new ContatoTextField();
        btnPesquisarEventoInicial = new ContatoButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlOrdenacao2.setBorder(BorderFactory.createTitledBorder(null, "Eventos", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao2.setMinimumSize(new Dimension(500, 100));
        pnlOrdenacao2.setPreferredSize(new Dimension(500, 100));

        lblEvento1.setText("C\u00f3digo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOrdenacao2.add(lblEvento1, gridBagConstraints);

        txtCodEventoFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodEventoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOrdenacao2.add(txtCodEventoFinal, gridBagConstraints);

        txtEventoFinal.setToolTipText("Evento");
        txtEventoFinal.putClientProperty("ACCESS", Integer.valueOf(0));
        txtEventoFinal.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao2.add(txtEventoFinal, gridBagConstraints);

        btnPesquisarEventoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarEventoFinal.setText("Pesquisar");
        btnPesquisarEventoFinal.setMinimumSize(new Dimension(110, 20));
        btnPesquisarEventoFinal.setPreferredSize(new Dimension(110, 20));
        btnPesquisarEventoFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEventoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao2.add(btnPesquisarEventoFinal, gridBagConstraints);

        lblEvento2.setText("C\u00f3digo Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOrdenacao2.add(lblEvento2, gridBagConstraints);

        txtCodEventoInicial.setToolTipText("Identificador da Pessoa");
        txtCodEventoInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodEventoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOrdenacao2.add(txtCodEventoInicial, gridBagConstraints);

        txtEventoInicial.setToolTipText("Evento");
        txtEventoInicial.putClientProperty("ACCESS", Integer.valueOf(0));
        txtEventoInicial.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao2.add(txtEventoInicial, gridBagConstraints);

        btnPesquisarEventoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarEventoInicial.setText("Pesquisar");
        btnPesquisarEventoInicial.setMinimumSize(new Dimension(110, 20));
        btnPesquisarEventoInicial.setPreferredSize(new Dimension(110, 20));
        btnPesquisarEventoInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEventoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao2.add(btnPesquisarEventoInicial, gridBagConstraints);

        // Default GridBagConstraints leave gridx and gridy RELATIVE, so this panel's cell depends
        // on the components added before it.
        add(pnlOrdenacao2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    /**
     * A lookup only runs for a positive code. An empty field or 0 leaves the description
     * untouched. For example, the seeded start code 0 never triggers a search when the field loses
     * focus.
     */
    private void txtCodEventoFinalFocusLost(FocusEvent evt) {
        if ((txtCodEventoFinal.getLong() != null) && (txtCodEventoFinal.getLong() > 0L)) {
            findEventoFinal(txtCodEventoFinal.getLong());
        }
    }

    /**
     * Passes null rather than the typed code, so the choice of event is left entirely to
     * EventoUtilities.findEvento.
     */
    private void btnPesquisarEventoFinalActionPerformed(ActionEvent evt) {
        findEventoFinal(null);
    }

    /**
     * Same rule as the final field. Only a non-null code above 0 is looked up, so clearing the
     * field keeps the old description on screen.
     */
    private void txtCodEventoInicialFocusLost(FocusEvent evt) {
        if ((txtCodEventoInicial.getLong() != null) && (txtCodEventoInicial.getLong() > 0L)) {
            findEventoInicial(txtCodEventoInicial.getLong());
        }
    }

    /**
     * Like the final button, this ignores whatever code is typed and hands null to the lookup.
     */
    private void btnPesquisarEventoInicialActionPerformed(ActionEvent evt) {
        findEventoInicial(null);
    }

    /**
     * Reads the code fields as they stand at print time, not the last looked-up events. A code
     * that failed lookup is therefore still sent. The op value is passed through untouched to the
     * export. If the export throws ExceptionService, the error is logged and an error dialog is
     * shown instead of a report.
     */
    @Override
    public void print(String name, int op) {
        try {
            // The keys are the names under which the report receives the range bounds and the
            // closing text from CompletaFechoRelatorioFrame.
            HashMap h = new HashMap();
            h.put("CODIGO_INICIAL", txtCodEventoInicial.getLong());
            h.put("CODIGO_FINAL", txtCodEventoFinal.getLong());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Printing is allowed exactly when validarEventos passes. The printType argument plays no part
     * in the decision.
     */
    @Override
    public boolean isValidBeforePrint(String printType) {
        return validarEventos();
    }

    /**
     * Outcomes: a found event overwrites both final fields, and a null result clears only the
     * description. Either exception shows a dialog (a fixed text for ExceptionService, the
     * exception's own message for EventoNotFoundException) and clears the description. In every
     * failure case the typed code stays. For example, typing 15 with no such event leaves 15 in
     * the code field and an empty description, and 15 is what print would send.
     */
    private void findEventoFinal(Long codigoEvento) {
        try {
            Evento ev = EventoUtilities.findEvento(codigoEvento);
            if (ev != null) {
                eventoFinalToScreen(ev);
            } else {
                txtEventoFinal.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Evento!");
            txtEventoFinal.clear();
        } catch (EventoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            txtEventoFinal.clear();
        }
    }

    /**
     * The code field is rewritten from the event. After a null-argument lookup, this keeps the
     * code that print sends in step with the description shown.
     */
    private void eventoFinalToScreen(Evento ev) {
        this.txtCodEventoFinal.setLong(ev.getCodigo());
        this.txtEventoFinal.setText(ev.getDescricao());
    }

    /**
     * Mirror of findEventoFinal for the start fields. A failed lookup clears only txtEventoInicial
     * and keeps the typed start code.
     */
    private void findEventoInicial(Long codigoEvento) {
        try {
            Evento ev = EventoUtilities.findEvento(codigoEvento);
            if (ev != null) {
                eventoInicialToScreen(ev);
            } else {
                txtEventoInicial.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Evento!");
            txtEventoInicial.clear();
        } catch (EventoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            txtEventoInicial.clear();
        }
    }

    /**
     * Writes the found event's code back too, so a search started with null leaves a concrete
     * start code for the range check and the report.
     */
    private void eventoInicialToScreen(Evento ev) {
        this.txtCodEventoInicial.setLong(ev.getCodigo());
        this.txtEventoInicial.setText(ev.getDescricao());
    }

    /**
     * Blocks printing when the range is inverted. Equal codes pass, so a one-event listing is
     * allowed. An empty start or final code is refused with a message before the comparison
     * unboxes both Long values.
     */
    private boolean validarEventos() {
        if (txtCodEventoInicial.getLong() == null || txtCodEventoFinal.getLong() == null) {
            DialogsHelper.showError("Informe o Código Inicial e o Código Final do Evento!");
            return false;
        }
        // Both values are non-null here, so unboxing is safe. Example: start 50 and final 10 gives
        // 50 > 10, so the dialog is shown and printing is refused. Start 10 and final 10 passes.
        if (txtCodEventoInicial.getLong() > txtCodEventoFinal.getLong()) {
            DialogsHelper.showError("Código Inicial do Evento não pode ser" + " maior que o Código Final do Evento!");
            // Focus goes to the start code field, since raising the start value is what the
            // message asks the user to correct.
            txtCodEventoInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The file name is appended with no separator, so the folder string from
     * CoreReportUtil.getPathListagens must already end with one for the path to resolve.
     */
    private String getReport() {
        return (CoreReportUtil.getPathListagens() + "LISTAGEM_EVENTOS.jasper");
    }

}
