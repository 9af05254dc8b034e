/*
 * Lets the user pick a range of person codes and a range of relationship dates, then exports the
 * listing report through RelatorioService.exportSQL with those four values as parameters. The code
 * fields can be typed, which triggers a lookup when focus leaves, or filled from a search dialog.
 * Both paths go through findPessoaInicial or findPessoaFinal, which show the person's name and
 * write back the found identifier. The PrintReportPanel calls isValidBeforePrint first and print
 * only when that returns true, so print itself assumes the range rules already hold.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.relatorios;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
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
import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as the PrintReportListener of its own print panel, so the panel's print action ends up in
 * this class's validation and export methods.
 */
public class ListagemRelacionamentoPorPessoaFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemRelacionamentoPorPessoaFrame.class);

    private ContatoSearchButton btnProcurarPessoaFinal;
    private ContatoSearchButton btnProcurarPessoaInicial;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoFinal;
    private ContatoLongTextField txtCodigoInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoPessoaFinal;
    private ContatoTextField txtDescricaoPessoaInicial;

    /**
     * The listener is registered only after initComponents has created printReportPanel1, because
     * calling setListener before that would fail on a null field.
     */
    public ListagemRelacionamentoPorPessoaFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // The name fields are display only and are written solely by the constructor and the find
        // methods, so the user can never edit a name directly.
        txtDescricaoPessoaFinal.setEnabled(false);
        txtDescricaoPessoaInicial.setEnabled(false);
        txtDescricaoPessoaFinal.setText("Pessoa inexistente!");
        txtDescricaoPessoaInicial.setText("Pessoa inexistente!");
        // The final code starts at 999999 so that a user who fills only the initial code still
        // gets an open upper bound; the initial code starts empty and must be entered before
        // printing.
        txtCodigoFinal.setLong(999999L);
    }

    /**
     * Builds the widget tree. jPanel2 holds the code and person rows, with labels in rows 4 and 6
     * and their fields in rows 5 and 7. It sits in row 1 of this panel, the closing-text panel in
     * row 2 and the print panel in row 3, which takes the spare vertical space through weighty 1.
     * The date panel is added last with default constraints.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoLongTextField();
        txtCodigoFinal = new ContatoLongTextField();
        txtDescricaoPessoaInicial = new ContatoTextField();
        txtDescricaoPessoaFinal = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        btnProcurarPessoaInicial = new ContatoSearchButton();
        btnProcurarPessoaFinal = new ContatoSearchButton();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblCodInicial.setText("Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        txtCodigoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        txtCodigoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(txtDescricaoPessoaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(txtDescricaoPessoaFinal, gridBagConstraints);

        contatoLabel1.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(contatoLabel2, gridBagConstraints);

        btnProcurarPessoaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarPessoaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(btnProcurarPessoaInicial, gridBagConstraints);

        btnProcurarPessoaFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarPessoaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(btnProcurarPessoaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        lblCodFinal2.setText("Data Relacionamento Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        contatoPanel1.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Data Relacionamento Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel1.add(lblCodFinal1, gridBagConstraints);

        add(contatoPanel1, new GridBagConstraints());
    }

    /**
     * A lookup runs only for a positive code, so an empty or zero code leaves the name field
     * showing whatever it showed before.
     */
    private void txtCodigoInicialFocusLost(FocusEvent evt) {
        if (txtCodigoInicial.getLong() != null && txtCodigoInicial.getLong() > 0l) {
            findPessoaInicial(txtCodigoInicial.getLong());
        }
    }

    private void txtCodigoFinalFocusLost(FocusEvent evt) {
        if (txtCodigoFinal.getLong() != null && txtCodigoFinal.getLong() > 0l) {
            findPessoaFinal(txtCodigoFinal.getLong());
        }
    }

    /**
     * Passing null makes findPessoaInicial open the search dialog instead of looking up a typed
     * code.
     */
    private void btnProcurarPessoaInicialActionPerformed(ActionEvent evt) {
        findPessoaInicial(null);
    }

    private void btnProcurarPessoaFinalActionPerformed(ActionEvent evt) {
        findPessoaFinal(null);
    }

    /**
     * The report file name is joined directly after the listings path, so that path must already
     * end with a separator.
     */
    public String getReport() {
        return CoreReportUtil.getPathListagens() + "LISTAGEM_RELACIONAMENTO_POR_PESSOA.jasper";
    }

    /**
     * The two codes and two dates are sent exactly as they are in the fields, under the keys
     * ID_INICIAL, ID_FINAL, DATA_INICIAL and DATA_FINAL, which the report file must use. The name
     * and op arguments come from the print panel; op is only passed on to exportSQL. A service
     * failure is logged and shown as a generic error dialog, and nothing is rethrown.
     */
    @Override
    public void print(String name, int op) {
        try {
            Long idInicial = txtCodigoInicial.getLong();
            Long idFinal = txtCodigoFinal.getLong();
            Date dataEmissaoInicial = txtDataInicial.getCurrentDate();
            Date dataEmissaoFinal = txtDataFinal.getCurrentDate();

            HashMap parametros = new HashMap();
            parametros.put("ID_INICIAL", idInicial);
            parametros.put("ID_FINAL", idFinal);
            parametros.put("DATA_INICIAL", dataEmissaoInicial);
            parametros.put("DATA_FINAL", dataEmissaoFinal);

            RelatorioService.exportSQL(getReport(), parametros, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        Long idInicial = txtCodigoInicial.getLong();
        Long idFinal = txtCodigoFinal.getLong();
        Date dataEI = txtDataInicial.getCurrentDate();
        Date dataEF = txtDataFinal.getCurrentDate();

        if (idInicial == null) {
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        } else if (idFinal == null) {
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        } else if (idFinal < idInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        } else if (dataEF == null) {
            DialogsHelper.showError("Informe a data Vencimento.");
            txtDataFinal.requestFocus();
            return false;
        } else if (dataEI == null) {
            DialogsHelper.showError("Informe a data Emissão.");
            txtDataInicial.requestFocus();
            return false;
        } else if (dataEF.before(dataEI)) {
            DialogsHelper.showError("Data Inicial não pode ser maior que data Final");
            txtDataFinal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Returns true only when a menu node is selected and its report list, turned into a string and
     * trimmed, is not empty. It returns false for a missing node or for a list that is null or
     * prints as blanks.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null) && ((MenuDispatcher.getSelectedNodo().getListReport() != null) && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0)));
    }

    /**
     * A non-null id is looked up directly; null opens the person search dialog. The service,
     * not-found and not-active failures are only logged, so each one ends with pessoa still null
     * and the "Pessoa inexistente." text. The code field is not cleared in that case, so the typed
     * code still reaches validation and the report.
     */
    private void findPessoaInicial(Long idPessoa) {

        Pessoa pessoa = null;

        try {
            if (idPessoa != null) {
                pessoa = PessoaUtilities.findPessoa(idPessoa);

            } else {
                pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
        }

        // On success the code field is overwritten with the person's identifier, which is how a
        // pick from the search dialog becomes the range bound used by print.
        if (pessoa != null) {
            txtDescricaoPessoaInicial.setText(pessoa.getNome());
            txtCodigoInicial.setLong(pessoa.getIdentificador());
        } else {
            txtDescricaoPessoaInicial.setText("Pessoa inexistente.");
        }
    }

    /**
     * Mirrors findPessoaInicial but writes to the final code and name fields. A failed lookup
     * leaves the typed final code in place, and that value is still used as the upper bound.
     */
    private void findPessoaFinal(Long idPessoa) {

        Pessoa pessoa = null;

        try {
            if (idPessoa != null) {
                pessoa = PessoaUtilities.findPessoa(idPessoa);

            } else {
                pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
        }

        if (pessoa != null) {
            txtDescricaoPessoaFinal.setText(pessoa.getNome());
            txtCodigoFinal.setLong(pessoa.getIdentificador());
        } else {
            txtDescricaoPessoaFinal.setText("Pessoa inexistente.");
        }
    }
}
