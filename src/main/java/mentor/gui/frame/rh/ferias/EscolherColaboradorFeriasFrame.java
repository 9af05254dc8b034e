/*
 * A modal dialog for reviewing the vacation rows given to it before they are accepted. Each table
 * row holds a FeriasColaborador, two Boolean flags and a reference date. The user can delete rows,
 * cancel or confirm. Confirming writes the flags onto each entity and then checks the vacation
 * type and start date, the absence and cash bonus rule, the month of the start date and the
 * vacation entitlement. The entitlement check asks services for the entitled days and may push the
 * acquisition end date forward. showTipoCalculo blocks until the dialog closes and returns the
 * accepted list, which stays empty unless every check passes.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.ferias.model.EscolhaColaboradorColumnModel;
import mentor.gui.frame.rh.ferias.model.EscolhaColaboradorTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class EscolherColaboradorFeriasFrame extends javax.swing.JDialog {

    private TLogger logger = TLogger.get(this.getClass());

    public EscolherColaboradorFeriasFrame() {
        initComponents();
    }

    /**
     * Sets up the editable table with the chosen column model and adds the given rows.
     */
    public EscolherColaboradorFeriasFrame(java.awt.Frame parent, boolean modal, List unidades) {
        super(parent, modal);
        initComponents();
        // The overridden setValueAt repaints the whole table after each edit, so every visible
        // cell redraws and not only the edited one.
        tblFeriasColaborador.setModel(new EscolhaColaboradorTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblFeriasColaborador.repaint();
            }
        });
        tblFeriasColaborador.setColumnModel(new EscolhaColaboradorColumnModel(true));
        tblFeriasColaborador.addRows(unidades, false);
    }

    /**
     * The result read by showTipoCalculo once the dialog closes. It is only replaced when Ok
     * passes every check. Cancel resets it, and closing the window any other way leaves the
     * initial empty list.
     */
    List feriasColaborador = new ArrayList();

    /**
     * Acquisition periods whose end date was already pushed forward while this dialog is open.
     */
    private Set periodosAjustados = Collections.newSetFromMap(new IdentityHashMap());

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        tblFeriasColaborador = new ContatoTable();
        btnCancelar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnOk = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        jScrollPane2.setMinimumSize(new Dimension(752, 402));
        jScrollPane2.setPreferredSize(new Dimension(752, 402));

        // This four-row model with no columns is replaced by the constructor that takes the rows.
        tblFeriasColaborador.setModel(new DefaultTableModel(
                new Object[][]{
                    new Object[0],
                    new Object[0],
                    new Object[0],
                    new Object[0]
                },
                new String[]{

                }
        ));
        tblFeriasColaborador.setToolTipText("Titulos ");
        tblFeriasColaborador.setReadWrite();
        jScrollPane2.setViewportView(tblFeriasColaborador);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCancelar, new GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(110, 20));
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        getContentPane().add(btnRemover, new GridBagConstraints());

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new Dimension(110, 20));
        btnOk.setPreferredSize(new Dimension(110, 20));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(btnOk, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
         removerColaborador();
}//GEN-LAST:event_btnRemoverActionPerformed

private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
         btnOkActionPerformed();
}//GEN-LAST:event_btnOkActionPerformed

private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
         btnCancelarActionPerformed();
}//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The dialog is modal, so setVisible blocks until dispose or the window closes, and only then
     * is the result returned.
     */
    public static List showTipoCalculo(List colaboradores) {
        EscolherColaboradorFeriasFrame dialog = new EscolherColaboradorFeriasFrame(new javax.swing.JFrame(), true, colaboradores);
        dialog.setBounds(0, 0, 1200, 650);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Colaboradores Para Ferias");
        dialog.setVisible(true);
        return dialog.feriasColaborador;
    }

    private void btnCancelarActionPerformed() {
        feriasColaborador = new ArrayList();
        dispose();
    }

    /**
     * Every row is checked and every row's entity is updated, even after an earlier row fails.
     * Several error dialogs can therefore appear in one press. The dialog stays open on any
     * failure, so the user can fix or remove rows and press Ok again.
     */
    private void btnOkActionPerformed() {

        Boolean faltaDados = false;
        Boolean numeroFaltas = false;
        Boolean validarMes = false;
        Boolean validarDiasFerias = false;
        Date periodo = null;
        List lista = new ArrayList();

        for (Object ob : tblFeriasColaborador.getObjects()) {
            // The row layout read here is: index 0 the vacation entity, 1 the advance of the 13th
            // salary flag, 2 the double pay flag, 3 the reference date.
            Object obj[] = (Object[]) ob;

            FeriasColaborador ferias = (FeriasColaborador) obj[0];
            Boolean adiantamento = (Boolean) obj[1];
            Boolean feriasDobro = (Boolean) obj[2];
            periodo = (Date) obj[3];

            // The flags are stored as shorts, 1 for true and 0 for false, before validation, so
            // they are written even when Ok is rejected.
            ferias.setPgtAdiant13Sal(setarPagamento(adiantamento));
            ferias.setPgtFeriasDobro(setarFeriasDobro(feriasDobro));

            if (ferias.getTipoFerias() == null) {
                faltaDados = true;
            }

            // The type is known to be non-null here. A type with enjoyment days or cash bonus days
            // needs a start date.
            if (!faltaDados) {
                if (ferias.getDataGozoInicial() == null) {
                    if (ferias.getTipoFerias().getNrDiasGozoFerias() > 0 || ferias.getTipoFerias().getNrDiasAbonoPecuniario() > 0) {
                        faltaDados = true;
                    }
                }
            }

            if (!faltaDados) {
                // A type with 0 enjoyment days and 0 cash bonus days gets the row's reference date
                // as its start date, so it always passes the month check below.
                if ((ferias.getTipoFerias().getNrDiasGozoFerias() == 0) && (ferias.getTipoFerias().getNrDiasAbonoPecuniario() == 0)) {
                    ferias.setDataGozoInicial(periodo);
                } else if (ferias.getDataGozoInicial() == null) {
                    faltaDados = true;
                }
            }
            // More than 22 absences together with a 10-day cash bonus is rejected. A row without
            // a vacation type is skipped here.
            if (ferias.getTipoFerias() != null && ferias.getDiasFaltosos() > 22
                    && ferias.getTipoFerias().getNrDiasAbonoPecuniario() == 10) {
                numeroFaltas = true;
            }

            // The start date must fall in the same month and year as the reference date. The error
            // dialog appears once for each failing row.
            if ((ferias.getDataGozoInicial()) == null || !validarDatas(periodo, ferias.getDataGozoInicial())) {
                DialogsHelper.showError("Existem colaborador(s) com mes e/ou ano da data de saida diferente do periodo informado. ");
                validarMes = true;
            }
            // This check can change the entity: it stores the entitled days and may move the
            // acquisition period's end date.
            if (!validarDiasDeFerias(ferias)) {
                String retorno = " Dias de Ferias supera o Direito do Colaborador: "
                        + ferias.getPeriodoAqFeriasColab().getColaborador().toString()
                        + " \n  Faça a manutenção ou efetue a Exclusão do colaborador";
                DialogsHelper.showError(retorno);
                validarDiasFerias = true;
            }
            // A row is collected whether or not it failed. The list is only published when all
            // four flags stay false.
            lista.add(ferias);
        }

        if (faltaDados) {
            DialogsHelper.showError("Existem Colaborador(s) sem Data Inicial de Gozo e/ou Tipo de Ferias");
        }
        if (numeroFaltas) {
            DialogsHelper.showError("Existem Colaborador(s) com menos de 10 dias de ferias.");
            validarMes = true;
        }

        if (!faltaDados && !numeroFaltas && !validarMes && !validarDiasFerias) {
            feriasColaborador = lista;
            dispose();
        }
    }

    private void removerColaborador() {
        tblFeriasColaborador.deleteSelectedRowsFromStandardTableModel();
    }

    private Short setarPagamento(Boolean adiantamento) {
        if (adiantamento) {
            return 1;
        }
        return 0;
    }

    private Short setarFeriasDobro(Boolean feriasDobro) {
        if (feriasDobro) {
            return 1;
        }
        return 0;
    }

    /**
     * Compares only year and month, not day. For example, a reference date in March and a start
     * date later in the same March pass, while a start date in April of the same year fails.
     */
    private boolean validarDatas(Date periodo, Date dataGozoInicial) {
        if (DateUtil.yearFromDate(periodo).equals(DateUtil.yearFromDate(dataGozoInicial)) && DateUtil.monthFromDate(periodo).equals(DateUtil.monthFromDate(dataGozoInicial))) {
            return true;
        }
        return false;
    }

    /**
     * Gets the entitled vacation days from a service, using the absence count and the weekly
     * working hours, and stores them on the entity. It then compares the days used against that
     * entitlement.
     */
    private boolean validarDiasDeFerias(FeriasColaborador ferias) {
        try {
            Double itemDiasDireitoFerias = ((Long) ServiceFactory.getItemDiasGozoFeriasService()
                    .execute(CoreRequestContext.newInstance().setAttribute("diasFaltas", ferias.getDiasFaltosos()).setAttribute("jornadaTrabalho", ferias.getPeriodoAqFeriasColab().getColaborador().getJornadaSemanal().doubleValue()), "findDiasGozoFerias")).doubleValue();
            ferias.setDiasDireitoFerias(itemDiasDireitoFerias);

            // When the RH company deducts suspension periods, the acquisition end date is pushed
            // forward by the days of leave plus one. For example, 5 days of leave moves the end 6
            // days later. Each period is pushed forward only once while the dialog is open.
            if (StaticObjects.getEmpresaRh().getDeduzirAvosFeriasSuspensao().equals((short)1)
                    && !periodosAjustados.contains(ferias.getPeriodoAqFeriasColab())) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador());
                request.setAttribute("dataInicio", ferias.getPeriodoAqFeriasColab().getDataInicial());
                request.setAttribute("dataFinal", ferias.getPeriodoAqFeriasColab().getDataFinal());

                // The service returns the number of leave days between the acquisition period's
                // start and end dates.
                Integer diasAfastamento = (Integer) ServiceFactory.getServiceRecisaoNova().execute(request, "afastamentoMedidaProvisoria");
                // The period is marked as handled before the check for a positive count. A period
                // with zero leave days is therefore not queried again on a later Ok press.
                periodosAjustados.add(ferias.getPeriodoAqFeriasColab());
                if (diasAfastamento > 0) {
                    ferias.getPeriodoAqFeriasColab().setDataFinal(ToolDate.nextDays(ferias.getPeriodoAqFeriasColab().getDataFinal(), diasAfastamento + 1));
                }
                System.out.println("");//Breakpoint

            }


            // The days already taken, the days planned now and the period's cash bonus days are
            // added and compared with the entitlement. For example, 10 + 15 + 10 = 35 against 30
            // entitled days fails, and 10 + 10 + 10 = 30 passes.
            if ((ferias.getDiasJaGozadosFerias() + ferias.getDiasGozoFerias() + ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().doubleValue()) > ferias.getDiasDireitoFerias()) {
                return false;
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return false;
        }

    }
// Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCancelar;
    private ContatoButton btnOk;
    private ContatoButton btnRemover;
    private JScrollPane jScrollPane2;
    private ContatoTable tblFeriasColaborador;
    // End of variables declaration//GEN-END:variables
}
