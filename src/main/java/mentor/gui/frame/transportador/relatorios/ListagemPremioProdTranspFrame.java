/*
 * Builds a Swing panel that collects filters for a driver award listing and exports it as a
 * report. The user can limit the report by a date range and by a range of driver codes. Each range
 * sits in its own sub-panel, shown only while its checkbox is ticked. Driver codes are resolved to
 * names either by typing a code and leaving the field or by pressing the search button. The print
 * panel calls back into this class: first isValidBeforePrint to check the active filters, then
 * print to pass every filter value as a report parameter.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.motorista.MotoristaUtilities;
import mentor.utilities.motorista.exceptions.MotoristaNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Report filter panel that acts as the PrintReportListener of its own printReportPanel1, so
 * printing is driven from that embedded component.
 */
public class ListagemPremioProdTranspFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Search buttons open the lookup with no code, while the code fields look up the code they
     * hold when they lose focus.
     */
    private ContatoSearchButton btnPesquisarMotoristaFinal;
    private ContatoSearchButton btnPesquisarMotoristaInicial;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarMotorista;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel lblCodigoMotorista;
    private ContatoLabel lblCodigoMotorista1;
    private ContatoLabel lblDescricaoMotorista;
    private ContatoLabel lblDescricaoMotorista1;
    /**
     * Holds the date fields and is hidden whenever chcFiltrarData is unticked.
     */
    private ContatoPanel pnlData;
    /**
     * Holds both driver rows and is hidden whenever chcFiltrarMotorista is unticked.
     */
    private ContatoPanel pnlMotorista;
    private PrintReportPanel printReportPanel1;
    /**
     * The final and initial code fields are read both by validation and by print, so each must
     * hold the identifier of a driver that was actually found.
     */
    private ContatoLongTextField txtCodigoMotoristaFinal;
    private ContatoLongTextField txtCodigoMotoristaInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * The description fields only show the looked-up name; the constructor disables them so the
     * user cannot edit them.
     */
    private ContatoTextField txtDescricaoMotoristaFinal;
    private ContatoTextField txtDescricaoMotoristaInicial;

    /**
     * Component creation must finish before the listener is set and the visibility sync runs,
     * because both touch fields that initComponents assigns.
     */
    public ListagemPremioProdTranspFrame() {
        initComponents();
        // Registers this panel so the print component calls isValidBeforePrint and print here.
        printReportPanel1.setListener(this);
        txtDescricaoMotoristaFinal.setEnabled(false);
        txtDescricaoMotoristaInicial.setEnabled(false);
        // Nothing calls the item listeners at startup, so calling the no-argument handlers here
        // makes each panel's visibility match its checkbox's initial state.
        chcFiltrarDataItemStateChanged();
        chcFiltrarMotoristaItemStateChanged();
        // Sets the same ACCESS client property key that initComponents also sets to 0 on the two
        // description fields.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Lays out the driver panel at row 5, its checkbox at row 4, the date panel at row 1, the
     * closing-text panel at row 6 and the print panel at row 7 of the outer GridBagLayout.
     */
    private void initComponents() {

        pnlMotorista = new ContatoPanel();
        txtDescricaoMotoristaInicial = new ContatoTextField();
        btnPesquisarMotoristaInicial = new ContatoSearchButton();
        lblDescricaoMotorista = new ContatoLabel();
        lblCodigoMotorista = new ContatoLabel();
        txtCodigoMotoristaInicial = new ContatoLongTextField();
        txtDescricaoMotoristaFinal = new ContatoTextField();
        btnPesquisarMotoristaFinal = new ContatoSearchButton();
        lblDescricaoMotorista1 = new ContatoLabel();
        lblCodigoMotorista1 = new ContatoLabel();
        txtCodigoMotoristaFinal = new ContatoLongTextField();
        chcFiltrarMotorista = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        chcFiltrarData = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        txtDescricaoMotoristaInicial.putClientProperty("ACCESS", 0);
        // Caps the shown driver name at 40 characters.
        txtDescricaoMotoristaInicial.setDocument(new FixedLengthDocument(40));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotorista.add(txtDescricaoMotoristaInicial, gridBagConstraints);

        // Button clicks are forwarded to a named method so the lookup logic stays outside the
        // anonymous listener.
        btnPesquisarMotoristaInicial.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarMotoristaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotorista.add(btnPesquisarMotoristaInicial, gridBagConstraints);

        lblDescricaoMotorista.setText("Motorista Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMotorista.add(lblDescricaoMotorista, gridBagConstraints);

        lblCodigoMotorista.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMotorista.add(lblCodigoMotorista, gridBagConstraints);

        // The lookup runs on focus loss, so a code typed and then tabbed away from is resolved at
        // once.
        txtCodigoMotoristaInicial.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoMotoristaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotorista.add(txtCodigoMotoristaInicial, gridBagConstraints);

        // The final description field gets the same ACCESS property and 40-character limit as the
        // initial one.
        txtDescricaoMotoristaFinal.putClientProperty("ACCESS", 0);
        txtDescricaoMotoristaFinal.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotorista.add(txtDescricaoMotoristaFinal, gridBagConstraints);

        btnPesquisarMotoristaFinal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarMotoristaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotorista.add(btnPesquisarMotoristaFinal, gridBagConstraints);

        lblDescricaoMotorista1.setText("Motorista Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMotorista.add(lblDescricaoMotorista1, gridBagConstraints);

        lblCodigoMotorista1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMotorista.add(lblCodigoMotorista1, gridBagConstraints);

        txtCodigoMotoristaFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoMotoristaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotorista.add(txtCodigoMotoristaFinal, gridBagConstraints);

        // Places the whole driver sub-panel in the outer grid, directly below its checkbox at row
        // 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlMotorista, gridBagConstraints);

        chcFiltrarMotorista.setText("Filtrar por Motorista");
        chcFiltrarMotorista.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarMotoristaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarMotorista, gridBagConstraints);

        // The two date labels get default constraints, so GridBagLayout places them side by side
        // in the first row, above the two date fields in row 1.
        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        chcFiltrarData.setText("Filtrar por data");
        chcFiltrarData.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDataItemStateChanged(evt);
            }
        });
        // Added with default constraints, so its cell comes from GridBagLayout's relative
        // placement rather than an explicit row.
        add(chcFiltrarData, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    private void btnPesquisarMotoristaInicialActionPerformed(ActionEvent evt) {
        finderMotoristaInicial(null);
    }

    /**
     * A blank field gives null, which is the same argument the search button passes to the lookup.
     */
    private void txtCodigoMotoristaInicialFocusLost(FocusEvent evt) {
        finderMotoristaInicial(txtCodigoMotoristaInicial.getLong());
    }

    private void btnPesquisarMotoristaFinalActionPerformed(ActionEvent evt) {
        finderMotoristaFinal(null);
    }

    private void txtCodigoMotoristaFinalFocusLost(FocusEvent evt) {
        finderMotoristaFinal(txtCodigoMotoristaFinal.getLong());
    }

    /**
     * Event overloads delegate to the no-argument versions, which the constructor can call without
     * an ItemEvent.
     */
    private void chcFiltrarDataItemStateChanged(ItemEvent evt) {
        chcFiltrarDataItemStateChanged();
    }

    private void chcFiltrarMotoristaItemStateChanged(ItemEvent evt) {
        chcFiltrarMotoristaItemStateChanged();
    }

    /**
     * Sends every filter value to the report, even when its checkbox is off. The FILTRAR_ flags
     * are therefore the only signal the report has for which ranges to apply. op is passed through
     * unchanged from the print panel.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap parametros = new HashMap<>();
            parametros.put("FILTRAR_MOTO", chcFiltrarMotorista.isSelectedFlag());
            parametros.put("ID_MOTO_INICIAL", txtCodigoMotoristaInicial.getLong());
            parametros.put("ID_MOTO_FINAL", txtCodigoMotoristaFinal.getLong());
            // Adds the closing text assembled by the embedded CompletaFechoRelatorioFrame.
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            parametros.put("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
            parametros.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parametros.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // The report file name is appended to the listings directory that CoreReportUtil
            // returns.
            RelatorioService.exportHibernate(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PREMIO_PROD_TRANSP.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks only the filters whose checkbox is ticked, in a fixed order: dates first, then
     * drivers. The first failing check shows its message, moves focus to the offending field and
     * returns false, so at most one error shows per attempt. Both ranges are inclusive. Dates
     * 05/03 to 05/03 pass because after is strict, and driver codes 7 to 7 pass because only
     * greater-than is rejected.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Primeiro informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Primeiro informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data inicial deve ser menor ou igual a Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        if (chcFiltrarMotorista.isSelected()) {
            if (txtCodigoMotoristaInicial.getLong() == null) {
                DialogsHelper.showError("Primeiro informe o motorista inicial.");
                txtCodigoMotoristaInicial.requestFocus();
                return false;
            } else if (txtCodigoMotoristaFinal.getLong() == null) {
                DialogsHelper.showError("Primeiro informe o motorista final.");
                txtCodigoMotoristaFinal.requestFocus();
                return false;
            } else if (txtCodigoMotoristaInicial.getLong() > txtCodigoMotoristaFinal.getLong()) {
                DialogsHelper.showError("Motorista inicial deve ser menor ou igual ao Motorista final.");
                txtCodigoMotoristaFinal.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Finds the driver, initializes it through the driver DAO and then fills the initial row. Each
     * step runs only if the one before succeeded. A not-found result and a service failure both
     * end in the same message and leave the fields as they were.
     */
    private void finderMotoristaInicial(Long id) {
        try {
            Motorista motorista = MotoristaUtilities.findMotorista(id);
            // Runs before preencherMotoristaInicial, which reads the person's name through the
            // driver object.
            Service.initialize(DAOFactory.getInstance().getMotoristaDAO(), motorista, 1);
            preencherMotoristaInicial(motorista);
        } catch (MotoristaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Motorista Não Existente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Motorista Não Existente!");
        }
    }

    /**
     * Ignores a null driver, so the current code and name stay as they are. When a driver is
     * given, it writes the name and then the driver's own identifier back into the code field.
     */
    private void preencherMotoristaInicial(Motorista motorista) {
        if (motorista != null) {
            txtDescricaoMotoristaInicial.setText(motorista.getPessoa().getNome());
            txtCodigoMotoristaInicial.setLong(motorista.getIdentificador());
        }
    }

    /**
     * Mirrors finderMotoristaInicial for the final driver row, with the same calls, the same error
     * handling and the same message.
     */
    private void finderMotoristaFinal(Long id) {
        try {
            Motorista motorista = MotoristaUtilities.findMotorista(id);
            Service.initialize(DAOFactory.getInstance().getMotoristaDAO(), motorista, 1);
            preencherMotoristaFinal(motorista);
        } catch (MotoristaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Motorista Não Existente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Motorista Não Existente!");
        }
    }

    /**
     * Mirrors preencherMotoristaInicial for the final row: a null driver changes nothing,
     * otherwise the name and identifier are written back.
     */
    private void preencherMotoristaFinal(Motorista motorista) {
        if (motorista != null) {
            txtDescricaoMotoristaFinal.setText(motorista.getPessoa().getNome());
            txtCodigoMotoristaFinal.setLong(motorista.getIdentificador());
        }
    }

    /**
     * Only hides or shows the panel and leaves the date values in place; print still sends them,
     * alongside FILTRAR_DATA.
     */
    private void chcFiltrarDataItemStateChanged() {
        pnlData.setVisible(chcFiltrarData.isSelected());
    }

    /**
     * Hiding the driver panel keeps its codes, which print still sends together with FILTRAR_MOTO.
     */
    private void chcFiltrarMotoristaItemStateChanged() {
        pnlMotorista.setVisible(chcFiltrarMotorista.isSelected());
    }
}
