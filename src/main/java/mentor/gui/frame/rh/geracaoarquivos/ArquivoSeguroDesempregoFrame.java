/*
 * Shows a modal dialog that collects the last three remuneration amounts and their month numbers
 * for a termination (Recisao), and returns them as a map. AbrirPeriodo builds a new dialog bound
 * to the termination, shows it modally and, once it closes, returns that dialog's map. "Buscar
 * Ultimas Remunerações" asks the termination service for payroll movements and fills the fields
 * from the first three. "Gerar Arquivo" copies the six field values into the map and disposes the
 * dialog. Closing the dialog any other way leaves the returned map empty.
 */
package mentor.gui.frame.rh.geracaoarquivos;

import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.recisao.ServiceRecisao;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class ArquivoSeguroDesempregoFrame extends javax.swing.JDialog {

    /**
     * Creates new form ArquivoSeguroDesempregoFrame
     */
    public ArquivoSeguroDesempregoFrame() {
        initComponents();
    }

    private TLogger logger = TLogger.get(getClass());
    /**
     * Result map, written only by gerarArquivo and read by AbrirPeriodo after the modal dialog
     * closes; its keys are plain strings.
     */
    private HashMap hash = new HashMap();
    /**
     * The three salary fields start at 0.0, change only through their public setters, and are read
     * by buscarValores when it fills the value fields.
     */
    private Double ultimoSalario = 0.0;
    private Double penultimoSalario = 0.0;
    private Double antiPenultimoSalario = 0.0;
    private Recisao recisao;

    /**
     * Stores the termination so the fetch button can query the service for it later.
     */
    public ArquivoSeguroDesempregoFrame(java.awt.Frame parent, boolean modal, Recisao recisaoIniciar) {
        super(parent, modal);
        initComponents();
        recisao = recisaoIniciar;
        // Months start at 0, so if the user generates without fetching, the map carries 0 for each
        // month.
        txtMesAnti.setInteger(0);
        txtMesPenultima.setInteger(0);
        txtMesUltima.setInteger(0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        contatoButton1 = new contato.swing.ContatoButton();
        contatoButton2 = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtUltimaRemuneracao = new contato.swing.ContatoDoubleTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtPenultimaRemuneracao = new contato.swing.ContatoDoubleTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtAntiPenultimaRemuneracao = new contato.swing.ContatoDoubleTextField();
        txtMesUltima = new contato.swing.ContatoIntegerTextField();
        txtMesPenultima = new contato.swing.ContatoIntegerTextField();
        txtMesAnti = new contato.swing.ContatoIntegerTextField();
        contatoButton3 = new contato.swing.ContatoButton();

        contatoButton1.setText("contatoButton1");

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // contatoButton2 is the "Gerar Arquivo" action, the only path that fills the result map.
        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton2.setText("Gerar Arquivo");
        contatoButton2.setMinimumSize(new java.awt.Dimension(120, 20));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // weighty 1.0 gives all leftover vertical space to this row, which keeps the panel and
        // buttons packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        getContentPane().add(contatoButton2, gridBagConstraints);

        // Inside the panel, value fields sit in column 0 and month fields in column 1. Each pair
        // shares a row (1, 3, 5) so that a month lines up beside its amount.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(200, 200));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(200, 170));

        contatoLabel2.setText("Ultima");
        contatoPanel1.add(contatoLabel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtUltimaRemuneracao, gridBagConstraints);

        contatoLabel3.setText("Penultima");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtPenultimaRemuneracao, gridBagConstraints);

        contatoLabel4.setText("Anti-Penultima");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel1.add(txtAntiPenultimaRemuneracao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtMesUltima, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtMesPenultima, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        contatoPanel1.add(txtMesAnti, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // contatoButton3 fills the fields from the service without closing the dialog, so the user
        // can still edit the values before generating.
        contatoButton3.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageAttention()));
        contatoButton3.setText("Buscar Ultimas Remunerações");
        contatoButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(contatoButton3, gridBagConstraints);

    }// </editor-fold>                        

    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                               
        gerarArquivo();
    }                                              

    private void contatoButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                               
        setarValoresUltimasRemuneracao(recisao);
    }                                              

    /**
     * This instance's own fields are not used; a new dialog is created with a throwaway hidden
     * JFrame as owner. Because modal is true, setVisible blocks until the dialog is hidden or
     * disposed. The method then returns that dialog's map, which is empty unless gerarArquivo ran.
     */
    public HashMap AbrirPeriodo(Recisao recisaoIniciar) throws ExceptionService {
        ArquivoSeguroDesempregoFrame dialog = new ArquivoSeguroDesempregoFrame(new javax.swing.JFrame(), true, recisaoIniciar);
        dialog.setBounds(0, 0, 400, 300);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Ultimas 3 Remunerações");
        dialog.setVisible(true);        
        // Disposing the throwaway owner frees its native resources; Window.dispose also disposes
        // the dialog it owns.
        dialog.getOwner().dispose();
        return dialog.hash;
    }

    /**
     * Callers must read the map with these exact keys, including the third one as spelled. Calling
     * dispose ends the modal wait in AbrirPeriodo, which then returns the filled map.
     */
    private void gerarArquivo() {
        hash.put("ultimaRemuneracao", txtUltimaRemuneracao.getDouble());
        hash.put("penultimaRemuneracao", txtPenultimaRemuneracao.getDouble());
        hash.put("antiPenultimaRemuneraca", txtAntiPenultimaRemuneracao.getDouble());
        hash.put("mesUltima", txtMesUltima.getInteger());
        hash.put("mesPenultima", txtMesPenultima.getInteger());
        hash.put("mesAntiPenultima", txtMesAnti.getInteger());
        dispose();
    }

    /**
     * Runs the service operation ESCREVER_ULTIMO_TRES_SALARIOS with the termination under the
     * attribute "RECISAO". The counter maps list positions 1, 2 and 3 to the last, second-last and
     * third-last fields. Any later movements are ignored. With fewer than three movements, the
     * fields left over keep their previous values. A null or empty list changes nothing. On
     * ExceptionService the error is logged and shown, and the fields are left untouched.
     */
    private void setarValoresUltimasRemuneracao(Recisao recisaoIniciar) {
        try {
            Integer cont = 1;
            Double valor = 0.0;
            List<MovimentoFolha> movs = (List<MovimentoFolha>) ServiceFactory.getServiceRecisao().execute(CoreRequestContext.newInstance().setAttribute("RECISAO", recisaoIniciar), ServiceRecisao.ESCREVER_ULTIMO_TRES_SALARIOS);
            if (movs != null) {
                if (!movs.isEmpty())
                    for (Object obj : movs) {
                        MovimentoFolha mov = (MovimentoFolha) obj;

                        // Position in the returned list, not the movement dates, decides which
                        // field a movement fills.
                        if (cont == 1) {
                            // The amount is the sum of the INSS salary, vacation and 13th-salary
                            // bases, rounded to two places. For example, 1000.00 + 250.50 + 83.25
                            // gives 1333.75. The month comes from the start date of the movement's
                            // period opening.
                            valor = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();
                            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                            txtUltimaRemuneracao.setDouble(valor);
                            txtMesUltima.setInteger(DateUtil.monthFromDate(mov.getAberturaPeriodo().getDataInicio()));
                        } else if (cont == 2) {
                            valor = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();
                            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                            txtPenultimaRemuneracao.setDouble(valor);
                            txtMesPenultima.setInteger(DateUtil.monthFromDate(mov.getAberturaPeriodo().getDataInicio()));
                        } else if (cont == 3) {
                            valor = mov.getBcInssSalario() + mov.getBcInssFerias() + mov.getBcInss13Sal();
                            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                            txtAntiPenultimaRemuneracao.setDouble(valor);
                            txtMesAnti.setInteger(DateUtil.monthFromDate(mov.getAberturaPeriodo().getDataInicio()));
                        }

                        cont++;
                    }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar as últimas remunerações.\n" + ex.getMessage());
        }
    }

    /**
     * Copies the three stored salaries into the value fields; the month fields are not changed.
     */
    private void buscarValores() {
        txtUltimaRemuneracao.setDouble(getUltimoSalario());
        txtPenultimaRemuneracao.setDouble(getPenultimoSalario());
        txtAntiPenultimaRemuneracao.setDouble(getAntiPenultimoSalario());
    }

    public Double getUltimoSalario() {
        return ultimoSalario;
    }

    public void setUltimoSalario(Double ultimoSalario) {
        this.ultimoSalario = ultimoSalario;
    }

    public Double getPenultimoSalario() {
        return penultimoSalario;
    }

    public void setPenultimoSalario(Double penultimoSalario) {
        this.penultimoSalario = penultimoSalario;
    }

    public Double getAntiPenultimoSalario() {
        return antiPenultimoSalario;
    }

    public void setAntiPenultimoSalario(Double antiPenultimoSalario) {
        this.antiPenultimoSalario = antiPenultimoSalario;
    }

    // Variables declaration                     
    private contato.swing.ContatoButton contatoButton1;
    /**
     * contatoButton2 generates the map and contatoButton3 fetches the values; each txt*Remuneracao
     * field pairs with the txtMes* field of the same position.
     */
    private contato.swing.ContatoButton contatoButton2;
    private contato.swing.ContatoButton contatoButton3;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoDoubleTextField txtAntiPenultimaRemuneracao;
    private contato.swing.ContatoIntegerTextField txtMesAnti;
    private contato.swing.ContatoIntegerTextField txtMesPenultima;
    private contato.swing.ContatoIntegerTextField txtMesUltima;
    private contato.swing.ContatoDoubleTextField txtPenultimaRemuneracao;
    private contato.swing.ContatoDoubleTextField txtUltimaRemuneracao;
    // End of variables declaration                   
}
