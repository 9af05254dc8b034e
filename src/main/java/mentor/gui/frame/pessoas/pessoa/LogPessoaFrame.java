/*
 * Builds a Swing panel that shows the change log of one person (Pessoa) and lets the user save or
 * delete its entries. A person is chosen by typing an id and leaving the field, or by the search
 * button. findPessoa then fills the id and name fields and loads that person's LogPessoa records
 * into tblLogs. tblLogs is the shared state: the save action persists every row it holds, and the
 * remove action deletes only the selected rows. Persistence goes through ServiceLogPessoaImpl,
 * taken from the Spring Context on every call. The static showDialog opens the panel in a modal
 * dialog, but only when the person has at least one log entry.
 */
package mentor.gui.frame.pessoas.pessoa;

import com.touchcomp.basementor.model.vo.LogPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.logpessoa.ServiceLogPessoaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.pessoa.model.LogPessoaColumnModel;
import mentor.gui.frame.pessoas.pessoa.model.LogPessoaTableModel;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Panel holding the person fields, the action buttons and the log table; every lookup and action
 * writes to or reads from tblLogs.
 */
public class LogPessoaFrame extends ContatoPanel {

    /**
     * Shared by all instances; each catch block logs through it before showing a dialog.
     */
    private static TLogger logger = TLogger.get(ClienteFrame.class);
    private ContatoButton btnPesquisarPessoa;
    private ContatoDeleteButton btnRemoverSelecionados;
    private ContatoSearchButton btnSalvarLogs;
    private ContatoPanel contatoPanel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblRazaoSocial;
    private ContatoTable tblLogs;
    private ContatoLongTextField txtIdPessoa;
    private ContatoTextField txtRazaoSocial;
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first, because it installs a placeholder DefaultTableModel. The next
     * two lines replace it with the log table and column models.
     */
    public LogPessoaFrame() {
        initComponents();
        tblLogs.setModel(new LogPessoaTableModel(null));
        tblLogs.setColumnModel(new LogPessoaColumnModel());
        putClientProperty("ACCESS", -10);
    }

    /**
     * Lays out the form with GridBagConstraints. Row 2 holds the labels, row 3 the id field, the
     * name field and the search button. Row 4 holds the button panel, and row 5 holds the table,
     * which spans 15 grid columns.
     */
    private void initComponents() {

        btnPesquisarPessoa = new ContatoButton();
        txtRazaoSocial = new ContatoTextField();
        lblRazaoSocial = new ContatoLabel();
        jLabel2 = new JLabel();
        txtIdPessoa = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        tblLogs = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarLogs = new ContatoSearchButton();
        btnRemoverSelecionados = new ContatoDeleteButton();

        btnPesquisarPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setEnabled(false);
        btnPesquisarPessoa.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPesquisarPessoa, gridBagConstraints);

        txtRazaoSocial.setToolTipText("Nome/ Razão Social");
        txtRazaoSocial.setEnabled(false);
        txtRazaoSocial.putClientProperty("ACCESS", 0);
        // Wraps the name field in a FixedLengthDocument built with 40.
        txtRazaoSocial.setDocument(new FixedLengthDocument(40));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtRazaoSocial, gridBagConstraints);

        lblRazaoSocial.setText("Nome / Razão Social");
        lblRazaoSocial.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(lblRazaoSocial, gridBagConstraints);

        jLabel2.setText("ID Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel2, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador da Pessoa");
        txtIdPessoa.setEnabled(false);
        txtIdPessoa.putClientProperty("ACCESS", 1);
        // Leaving the id field triggers a lookup with whatever id is typed there.
        txtIdPessoa.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdPessoa, gridBagConstraints);

        // Placeholder with four empty rows; the constructor replaces it right after this method
        // returns.
        tblLogs.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblLogs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Both weights are 1.0, so the table's scroll pane takes all extra space when the panel
        // grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnSalvarLogs.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarLogs.setText("Salvar");
        btnSalvarLogs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarLogsActionPerformed(evt);
            }
        });
        // Save and remove sit side by side inside contatoPanel1, which is then placed on row 4.
        contatoPanel1.add(btnSalvarLogs, new GridBagConstraints());

        btnRemoverSelecionados.setText("Remover selecionados");
        btnRemoverSelecionados.setMaximumSize(new Dimension(170, 20));
        btnRemoverSelecionados.setMinimumSize(new Dimension(170, 20));
        btnRemoverSelecionados.setPreferredSize(new Dimension(170, 20));
        btnRemoverSelecionados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverSelecionadosActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRemoverSelecionados, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        add(contatoPanel1, gridBagConstraints);

    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        // Passes null instead of an id, so PessoaUtilities.findPessoa decides on its own how the
        // person is located.
        findPessoa(null);
    }

    private void txtIdPessoaFocusLost(FocusEvent evt) {
        // Uses the typed id; an empty field yields whatever getLong returns for no input.
        findPessoa(txtIdPessoa.getLong());
    }

    private void btnSalvarLogsActionPerformed(ActionEvent evt) {
        // Both event handlers forward to no-argument overloads, so the work does not depend on an
        // event object.
        btnSalvarLogsActionPerformed();
    }

    private void btnRemoverSelecionadosActionPerformed(ActionEvent evt) {
        btnRemoverSelecionadosActionPerformed();
    }

    /**
     * Fills the form and loads logs only when a person is returned and validarCNPJPessoaPrinc
     * accepts it. If the person is null or rejected, the current fields and table stay as they
     * were. Not-found and inactive errors show a message and clear the whole form. A general
     * ExceptionService is logged and reported without clearing anything.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);

            if (p != null && PessoaUtilities.validarCNPJPessoaPrinc(p)) {
                preencherPessoa(p);
                // Runs after the fields are filled, so the table is loaded for the person now
                // shown.
                findLogsPessoa(p);
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * Public so showDialog can fill a new panel directly. Passing null clears the fields and the
     * table.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtRazaoSocial.setText(p.getNome());
        } else {
            clearPessoa();
        }
    }

    private void clearPessoa() {
        txtIdPessoa.clear();
        txtRazaoSocial.clear();
        // Clearing the table keeps the previous person's logs from being shown beside a blank
        // person.
        tblLogs.clear();
    }

    /**
     * Any exception from the service or the table is logged and reported, and the caller continues
     * normally. For showDialog, that means the table is then checked as if no logs existed.
     */
    private void findLogsPessoa(Pessoa p) {
        try {
            List<LogPessoa> l = Context.get(ServiceLogPessoaImpl.class).getLogs(p);
            // The second argument to addRows is passed as false.
            tblLogs.addRows(l, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Logs de Pessoas.");
        }
    }

    /**
     * Calls saveOrUpdate once per row, in table order. If row 3 of 5 throws, rows 1 and 2 have
     * already been saved, the loop stops, and only the error message appears.
     */
    private void btnSalvarLogsActionPerformed() {
        try {
            for (Object o : tblLogs.getObjects()) {
                Context.get(ServiceLogPessoaImpl.class).saveOrUpdate((LogPessoa) o);
            }
            DialogsHelper.showInfo("Logs de Pessoa(s) atualizado(s) com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os Logs de Pessoas.");
        }
    }

    /**
     * All selected logs are deleted through the service before any row leaves the table. If the
     * second of three deletes throws, the first is already gone from storage, but no rows are
     * removed from the table.
     */
    private void btnRemoverSelecionadosActionPerformed() {
        try {
            for (Object o : tblLogs.getSelectedObjects()) {
                Context.get(ServiceLogPessoaImpl.class).delete((LogPessoa) o);
            }
            // Runs only after every delete succeeded, so the table never drops a row whose delete
            // failed.
            tblLogs.deleteSelectedRowsFromStandardTableModel();
            DialogsHelper.showInfo("Log(s) deletado(s) com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao deletar os Logs de Pessoas.");
        }
    }

    /**
     * Entry point for other screens. A null person returns without any message.
     */
    public static void showDialog(Pessoa p) {
        if (p == null) {
            return;
        }
        ContatoDialog cd = new ContatoDialog();
        LogPessoaFrame l = new LogPessoaFrame();
        cd.setContentPane(l);
        // The dialog takes the main frame's maximum on-screen size and is modal, so setVisible
        // below blocks until it closes.
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setModal(true);
        l.preencherPessoa(p);
        // Loads before deciding whether to show anything, because the decision depends on the
        // loaded rows.
        l.findLogsPessoa(p);

        // An empty table also results when findLogsPessoa failed. In that case the user sees the
        // error and then this message, and the dialog stays hidden.
        if (l.tblLogs.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Pessoa sem histórico de alterações.");
        } else {
            cd.setVisible(true);
        }
    }
}
