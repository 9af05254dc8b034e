/*
 * A Swing panel that gathers filters for a report listing user relationships: a range of user
 * identifiers, a date range, an Agendamento filter, a Solucionado filter and the value of the
 * completaFechoRelatorioFrame1 component. Each end of the user range is an id field paired with a
 * disabled name field; leaving the id field or pressing its search button runs a lookup that
 * writes the found user's id and name back into both fields. The panel registers itself as the
 * PrintReportListener of its print panel. isValidBeforePrint checks the fields in a fixed order,
 * and print turns the same fields into a parameter map for RelatorioService.exportSQL. The Swing
 * fields are the only shared state.
 */
package mentor.gui.frame.marketing.relatorios;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.usuario.UsuarioUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Serves both as the form and as the listener of printReportPanel1. The link is set in the
 * constructor, so the two listener methods at the end read whatever the widgets hold at that
 * moment.
 */
public class ListagemRelacionamentoUsuariosFrame extends JPanel implements PrintReportListener {

    /**
     * A single static logger for the class. Every lookup and report failure in the panel is
     * written here before any message is shown.
     */
    private static final TLogger logger = TLogger.get(ListagemRelacionamentoUsuariosFrame.class);

    /**
     * Each group holds one column of three radio buttons, so exactly one choice per filter can be
     * selected. print reads that choice back as 0, 1 or 2.
     */
    private ContatoButtonGroup Agendamento;
    private ContatoButtonGroup Solucionado;
    private ContatoSearchButton btnPesquisarUsuarioFim;
    private ContatoSearchButton btnPesquisarUsuarioIn;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    /**
     * The print panel is the only widget that calls back into this class, through setListener in
     * the constructor.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAgendados;
    private ContatoRadioButton rdbNaoAgendados;
    private ContatoRadioButton rdbNaoSolucionados;
    private ContatoRadioButton rdbSolucionados;
    private ContatoRadioButton rdbTodosAgendados;
    private ContatoRadioButton rdbTodosSolucionados;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * These two ids bound the user range. They must both be filled and in order before
     * isValidBeforePrint returns true, and they are sent as ID_INICIAL and ID_FINAL.
     */
    private ContatoLongTextField txtIdUsuarioFinal;
    private ContatoLongTextField txtIdUsuarioInicial;
    /**
     * Both name fields are disabled in initComponents, so the user cannot type in them. Only the
     * constructor and the two lookup methods write their text.
     */
    private ContatoTextField txtUsuarioFinal;
    private ContatoTextField txtUsuarioInicial;

    /**
     * Builds the widgets first, then sets the defaults. The order matters: the fields and
     * printReportPanel1 are null until initComponents has run.
     */
    public ListagemRelacionamentoUsuariosFrame() {
        initComponents();

        // Only the final id gets a default. A fresh form therefore fails validation only on the
        // missing initial id, and once that id is entered the range reaches up to 99999999.
        txtIdUsuarioFinal.setLong(99999999L);
        // The placeholder name is shown until a lookup replaces it. Its wording is not the same as
        // the text the lookup writes for a user that cannot be found.
        txtUsuarioInicial.setText("Usuario inexistente!");
        txtUsuarioFinal.setText("Usuario inexistente!");

        this.putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);

        rdbTodosAgendados.setSelected(true);
        rdbTodosSolucionados.setSelected(true);

    }

    // <editor-fold defaultstate="collapsed" desc=" Initiated Components ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any of them is configured or placed, because the constraint
        // blocks below refer to components on both sides of each panel.
        Agendamento = new ContatoButtonGroup();
        Solucionado = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        btnPesquisarUsuarioIn = new ContatoSearchButton();
        btnPesquisarUsuarioFim = new ContatoSearchButton();
        txtUsuarioInicial = new ContatoTextField();
        txtUsuarioFinal = new ContatoTextField();
        txtIdUsuarioInicial = new ContatoLongTextField();
        txtIdUsuarioFinal = new ContatoLongTextField();
        contatoPanel2 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel4 = new ContatoPanel();
        rdbAgendados = new ContatoRadioButton();
        rdbNaoAgendados = new ContatoRadioButton();
        rdbTodosAgendados = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbSolucionados = new ContatoRadioButton();
        rdbNaoSolucionados = new ContatoRadioButton();
        rdbTodosSolucionados = new ContatoRadioButton();


        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Inicial");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Usuário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Usuário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // Both search buttons start a lookup with no id, unlike the focus listeners, which pass
        // whatever number has been typed.
        btnPesquisarUsuarioIn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarUsuarioInActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel1.add(btnPesquisarUsuarioIn, gridBagConstraints);

        btnPesquisarUsuarioFim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarUsuarioFimActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnPesquisarUsuarioFim, gridBagConstraints);

        txtUsuarioInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        contatoPanel1.add(txtUsuarioInicial, gridBagConstraints);

        txtUsuarioFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(txtUsuarioFinal, gridBagConstraints);

        // The lookup runs on every loss of focus, even when the value has not changed. If the
        // field is empty, getLong's result is passed on as is, which may be null and so take the
        // same path as the search button.
        txtIdUsuarioInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdUsuarioInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel1.add(txtIdUsuarioInicial, gridBagConstraints);

        txtIdUsuarioFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdUsuarioFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtIdUsuarioFinal, gridBagConstraints);

        // The top-level rows go as follows: the user panel in the first cell, Agendamento at row
        // 2, Solucionado at row 4, dates at 7, the completaFechoRelatorioFrame1 component at 8 and
        // the print panel at 9. GridBagLayout gives rows with no components no height, so the gaps
        // between these numbers take no space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        contatoLabel6.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel5.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // This is the only weighted component, so the print panel takes all extra vertical space.
        // Because it is anchored north, the form stays packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Agendamento"));
        // Adding each radio button to its group before placing it in the panel is what makes the
        // three buttons exclude one another.
        Agendamento.add(rdbAgendados);
        rdbAgendados.setText("Agendados");
        rdbAgendados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAgendadosActionPerformed(evt);
            }
        });
        contatoPanel4.add(rdbAgendados, new java.awt.GridBagConstraints());

        Agendamento.add(rdbNaoAgendados);
        rdbNaoAgendados.setText("Não Agendados");
        contatoPanel4.add(rdbNaoAgendados, new java.awt.GridBagConstraints());

        Agendamento.add(rdbTodosAgendados);
        rdbTodosAgendados.setText("Todos");
        contatoPanel4.add(rdbTodosAgendados, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(contatoPanel4, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Solucionado"));
        Solucionado.add(rdbSolucionados);
        rdbSolucionados.setText("Solucionados");
        rdbSolucionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSolucionadosActionPerformed(evt);
            }
        });
        contatoPanel3.add(rdbSolucionados, new java.awt.GridBagConstraints());

        Solucionado.add(rdbNaoSolucionados);
        rdbNaoSolucionados.setText("Não Solucionados");
        rdbNaoSolucionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbNaoSolucionadosActionPerformed(evt);
            }
        });
        contatoPanel3.add(rdbNaoSolucionados, new java.awt.GridBagConstraints());

        Solucionado.add(rdbTodosSolucionados);
        rdbTodosSolucionados.setText("Todos");
        rdbTodosSolucionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbTodosSolucionadosActionPerformed(evt);
            }
        });
        contatoPanel3.add(rdbTodosSolucionados, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoPanel3.getAccessibleContext().setAccessibleName("Relacionamentos Agendados");
        contatoPanel3.getAccessibleContext().setAccessibleDescription("");
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A null id is passed here, so what is searched and returned is decided entirely by
     * UsuarioUtilities.findUsuario.
     */
    private void btnPesquisarUsuarioInActionPerformed(ActionEvent evt) {
        findUsuarioInicial(null);
    }

    private void btnPesquisarUsuarioFimActionPerformed(ActionEvent evt) {
        findUsuarioFinal(null);
    }

    /**
     * The typed number is passed to the same lookup the button uses, so the id is checked and its
     * name filled in as soon as the user leaves the field.
     */
    private void txtIdUsuarioInicialFocusLost(FocusEvent evt) {
        findUsuarioInicial(txtIdUsuarioInicial.getLong());
    }

    private void txtIdUsuarioFinalFocusLost(FocusEvent evt) {
        findUsuarioFinal(txtIdUsuarioFinal.getLong());
    }

    private void rdbSolucionadosActionPerformed(ActionEvent evt) {
    }

    private void rdbAgendadosActionPerformed(ActionEvent evt) {
    }

    private void rdbNaoSolucionadosActionPerformed(ActionEvent evt) {
    }

    private void rdbTodosSolucionadosActionPerformed(ActionEvent evt) {
    }

    /**
     * On success it overwrites both the id field and the name field with data from the returned
     * Usuario, which fills the id when the search started from null. Each failure is logged first.
     * A service error opens an error dialog and changes no field. Not-found and not-active results
     * only replace the name text.
     */
    private void findUsuarioInicial(Long id) {
        try {
            Usuario usuario = UsuarioUtilities.findUsuario(id);
            // The id is written back even when it was typed, so the field shows the identifier the
            // returned user actually has.
            txtIdUsuarioInicial.setLong(usuario.getIdentificador());
            txtUsuarioInicial.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar o Usuário.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex);
            // The id field keeps whatever was typed in it. A missing user's id can still pass
            // validation and be sent to the report, with only the name text marking the problem.
            txtUsuarioInicial.setText("Usuário inexistente.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex);
            txtUsuarioInicial.setText("Usuário inativa.");
        }
    }

    /**
     * Same flow as findUsuarioInicial, but it writes to the final id and name fields, so each end
     * of the range is looked up on its own.
     */
    private void findUsuarioFinal(Long id) {
        try {
            Usuario usuario = UsuarioUtilities.findUsuario(id);
            txtIdUsuarioFinal.setLong(usuario.getIdentificador());
            txtUsuarioFinal.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar o Usuário.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex);
            txtUsuarioFinal.setText("Usuário inexistente.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex);
            txtUsuarioFinal.setText("Usuário inativa.");
        }
    }

    /**
     * Reads every filter at the moment of printing and passes the print operation code op
     * unchanged to exportSQL. Only ExceptionService is caught here.
     */
    @Override
    public void print(String name, int op) {

        try {
            // The keys must match the parameter names the compiled report declares, since a Jasper
            // report takes its parameters from this map by name.
            HashMap parametros = new HashMap();
            parametros.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parametros.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            parametros.put("ID_INICIAL", txtIdUsuarioInicial.getLong());
            parametros.put("ID_FINAL", txtIdUsuarioFinal.getLong());
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // 0 = selecionados, 1 = não selecionados, 2 = todos
            parametros.put("AGENDADOS", ((rdbAgendados.isSelected()) ? 0 : ((rdbNaoAgendados.isSelected()) ? 1 : 2)));
            parametros.put("SOLUCIONADO", ((rdbSolucionados.isSelected()) ? 0 : ((rdbNaoSolucionados.isSelected()) ? 1 : 2)));

            // The report file name is appended directly to the listings directory returned by
            // CoreReportUtil.getPathListagens(), so that path must already end with a separator.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_RELACIONAMENTO_PESSOAS_USUARIO.jasper", parametros, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows a message, moves
     * focus to the field at fault and returns false. Both null checks come before each comparison,
     * so the comparison never unboxes a null Long or calls before with a null date.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtIdUsuarioInicial.getLong() == null) {
            DialogsHelper.showError("Informe o Usuário Inicial.");
            txtIdUsuarioInicial.requestFocus();
            return false;
        } else if (txtIdUsuarioFinal.getLong() == null) {
            DialogsHelper.showError("Informe o Usuário Final.");
            txtIdUsuarioFinal.requestFocus();
            return false;
        } else if (txtIdUsuarioInicial.getLong() > txtIdUsuarioFinal.getLong()) {
            DialogsHelper.showError("O identificador do Usuário Inicial deve ser menor que o Usuário Final.");
            txtIdUsuarioFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }
}
