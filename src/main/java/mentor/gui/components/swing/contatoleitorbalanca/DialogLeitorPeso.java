/*
 * Shows a modal dialog that reads a weight from a serial-port scale configured in the ticket
 * options held by StaticObjects. The constructor builds the components, then starts three
 * background threads: one opens the configured port, one sets the border, the Confirm button and
 * the status text, and one animates the progress bar. showDialog waits in setVisible until the
 * dialog is disposed, closes the port and returns the field's value. The threads share the
 * serialPort field and the static progressMessage. Confirm keeps the current value, Cancel zeroes
 * it, and the connect button takes a single reading on the event thread.
 */
package mentor.gui.components.swing.contatoleitorbalanca;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFrame;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoProgressBar;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

import mentor.service.StaticObjects;

public class DialogLeitorPeso extends javax.swing.JDialog implements ActionListener {

    private Boolean stable = false;
    /**
     * Stays null until the port-setup thread reaches setupPort; readWeight and showDialog check
     * for null before using it.
     */
    private SerialPort serialPort;
    /**
     * Static, so the text is shared by all dialogs, and a new dialog first shows whatever message
     * the previous one left.
     */
    private static String progressMessage = "Iniciando balança...";
    private static final TLogger logger = TLogger.get(DialogLeitorPeso.class);

    private ContatoButton btnCancelar;
    private ContatoButton btnConfigurar;
    private ContatoButton btnConfirmar;
    private ContatoLabel lblPesagem;
    private ContatoPanel pnlActions;
    private ContatoPanel pnlInformation;
    private ContatoPanel pnlMain;
    private ContatoPanel pnlPeso;
    private ContatoProgressBar progressInformation;
    private ContatoDoubleTextField txtPeso;

    public DialogLeitorPeso(JFrame frame, Boolean modal) throws SerialPortException {
        super(frame, modal);
        // initComponents must run first, because initFields and the threads touch its components;
        // the threads start before the button listeners are added.
        initComponents();
        initFields();
        initThreads();
        initListeners();
    }

    private void initComponents() {

        pnlMain = new contato.swing.ContatoPanel();
        pnlPeso = new contato.swing.ContatoPanel();
        txtPeso = new contato.swing.ContatoDoubleTextField(4);
        lblPesagem = new contato.swing.ContatoLabel();
        btnConfigurar = new contato.swing.ContatoButton();
        pnlInformation = new contato.swing.ContatoPanel();
        progressInformation = new contato.swing.ContatoProgressBar();
        pnlActions = new contato.swing.ContatoPanel();
        btnCancelar = new contato.swing.ContatoButton();
        btnConfirmar = new contato.swing.ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        pnlMain.setMaximumSize(new java.awt.Dimension(200, 70));
        pnlMain.setMinimumSize(new java.awt.Dimension(200, 70));
        pnlMain.setPreferredSize(new java.awt.Dimension(200, 70));

        txtPeso.setFont(new java.awt.Font("Ubuntu", 0, 18)); // NOI18N
        txtPeso.setMaximumSize(new java.awt.Dimension(250, 25));
        txtPeso.setMinimumSize(new java.awt.Dimension(250, 25));
        txtPeso.setPreferredSize(new java.awt.Dimension(250, 25));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlPeso.add(txtPeso, gridBagConstraints);

        lblPesagem.setText("Pesagem Balança");
        lblPesagem.setFont(new java.awt.Font("Ubuntu", 1, 18)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlPeso.add(lblPesagem, gridBagConstraints);

        btnConfigurar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnConfigurar.setMaximumSize(new java.awt.Dimension(20, 20));
        btnConfigurar.setMinimumSize(new java.awt.Dimension(20, 20));
        btnConfigurar.setPreferredSize(new java.awt.Dimension(20, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPeso.add(btnConfigurar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMain.add(pnlPeso, gridBagConstraints);

        progressInformation.setMaximumSize(new java.awt.Dimension(250, 20));
        progressInformation.setMinimumSize(new java.awt.Dimension(250, 20));
        progressInformation.setPreferredSize(new java.awt.Dimension(250, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInformation.add(progressInformation, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 0, 5);
        pnlMain.add(pnlInformation, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlActions.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlActions.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMain.add(pnlActions, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(pnlMain, gridBagConstraints);
    }

    public static Double showDialog() throws SerialPortException {
        ContatoFrame frame = new ContatoFrame();
        frame.setIconImage(Toolkit.getDefaultToolkit().getImage(ContatoFrame.class.getResource("/images/iconeMentor.png")));
        DialogLeitorPeso dialogLeitorPeso = new DialogLeitorPeso(frame, true);
        // The dialog is fixed at 300x150 by setting the preferred, current, minimum and maximum
        // size to the same value.
        java.awt.Dimension size = new java.awt.Dimension(300, 150);
        dialogLeitorPeso.setPreferredSize(size);
        dialogLeitorPeso.setSize(size);
        dialogLeitorPeso.setMinimumSize(size);
        dialogLeitorPeso.setMaximumSize(size);
        dialogLeitorPeso.setAlwaysOnTop(false);
        dialogLeitorPeso.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until Confirm, Cancel or the window close
        // disposes it.
        dialogLeitorPeso.setVisible(true);
        // Only showDialog closes the port, so it is released after every way the dialog can end.
        if (dialogLeitorPeso.serialPort != null) {
            dialogLeitorPeso.serialPort.closePort();
        }
        // Cancel has zeroed the field. Confirm or closing the window leaves the last value read,
        // which is 0.0 or empty if no reading ever happened.
        return dialogLeitorPeso.txtPeso.getDouble();
    }

    private void configurePorts() throws SerialPortException {
        // The port list only sets the status message; setupPort is called with the configured port
        // whether or not any port was found.
        String[] ports = SerialPortList.getPortNames();
        if (ports.length == 0) {
            progressMessage = "Nenhuma porta Serial encontrada...";
        }
        setupPort(StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getPorta());
    }

    private Boolean checkPort(String port) {
        final SerialPort serialPortProv = new SerialPort(port);
        try {
            progressMessage = "Verificando porta " + port + "...";
            serialPortProv.openPort();
            serialPortProv.setParams(StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getBitsSegundo().getCodigo(),
                    StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getBitsDados().getCodigo(),
                    StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getBitsParada().getCodigo(),
                    StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getParidade().getCodigo());
            int count = 0;
            byte[] dataBytes;
            // polls until a full 18-byte frame arrives, nothing is read, or 20 attempts pass
            while (true) {
                Thread.sleep(200);
                dataBytes = serialPortProv.readBytes();
                System.out.println(dataBytes);
                count++;
                if ((dataBytes == null) || (dataBytes.length == 18) || (count >= 20)) {
                    break;
                }
            }

            if (dataBytes != null) {
                String readData = new String(dataBytes);
                readData = readData.substring(StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getPosicaoPesoInicial().intValue(),
                        StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getPosicaoPesoFinal().intValue());
                txtPeso.setDouble(Double.valueOf(readData) / StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getFatorConversao());
                System.out.println("Verificando se dados são da balança toledo: " + readData);
                if ((readData != null) && (!readData.isEmpty())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            txtPeso.setDouble(0.0);
        } finally {
            try {
                serialPortProv.closePort();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                txtPeso.setDouble(0.0);
            }
        }
        return false;
    }

    private void setupPort(String port) throws SerialPortException {
        // The field is assigned before openPort, so if opening fails, serialPort is non-null but
        // not opened, and readWeight's isOpened check then skips the read.
        serialPort = new SerialPort(port);
        serialPort.openPort();
        // The configured codes are passed to jssc setParams in its order: baud rate, data bits,
        // stop bits, parity.
        serialPort.setParams(StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getBitsSegundo().getCodigo(),
                StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getBitsDados().getCodigo(),
                StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getBitsParada().getCodigo(),
                StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getParidade().getCodigo());
    }

    private void initFields() {
        txtPeso.setEnabled(false);
        // The Confirm button is disabled and the border is red until the screen-controller thread
        // enables the button and turns the border gray.
        btnConfirmar.setEnabled(false);
        pnlMain.setBorder(BorderFactory.createLineBorder(Color.RED));
        // Closing the window disposes it and ends showDialog's wait without zeroing the field,
        // unlike Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        progressInformation.setStringPainted(true);
        progressInformation.setString(progressMessage);
        progressInformation.setMinimum(0);
        progressInformation.setMaximum(100);
        // The bar runs from 0 to 100; it starts at 1 and the progress thread then cycles it.
        progressInformation.setValue(1);

    }

    private void initThreads() {
        buildCheckPortsThread().start();
        buildScreenControllerThread().start();
        buildProgressInformationThread().start();
    }

    /**
     * A failure to open or configure the port is only logged here, and the dialog stays open with
     * no working port.
     */
    private Thread buildCheckPortsThread() {
        return new Thread() {
            @Override
            public void run() {
                try {
                    configurePorts();
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        };
    }

    private void initListeners() {
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
        btnConfigurar.addActionListener(this);
    }

    private Thread buildCheckWithBalanceThread() {
        return new Thread() {
            @Override
            public void run() {
                while (true) {
                    readWeight();
                }
            }
        };
    }

    private void readWeight() {
        String readData = "";
        try {
            if (serialPort != null) {
                // Runs on the event thread when the connect button is pressed, so the window is
                // unresponsive for this one-second wait.
                Thread.sleep(1000);
                if (serialPort.isOpened()) {
                    // Reads whatever bytes are buffered at this moment; a null or short buffer
                    // raises an exception, which the catch below turns into 0.0.
                    byte[] dataBytes = serialPort.readBytes();
                    readData = new String(dataBytes);
                    stable = true;
                    // The weight is the text from posicaoPesoInicial up to, but not including,
                    // posicaoPesoFinal. For example, with positions 1 and 7 and buffered text
                    // "P012500XX", this yields "012500".
                    readData = readData.substring(StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getPosicaoPesoInicial().intValue(),
                            StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getPosicaoPesoFinal().intValue());
                    System.out.println(readData);
                    // Continuing the example: "012500" parses to 12500.0, and with fatorConversao
                    // 1000 the field shows 12.5. Non-numeric text throws NumberFormatException and
                    // lands in the catch below.
                    txtPeso.setDouble(Double.valueOf(readData) / StaticObjects.getOpcoesTicketFiscal().getBalancaRodoviario().getFatorConversao());
                }
            } else {
                // With no port yet, the field is left unchanged.
                stable = false;
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // Any failure, such as no data, positions out of range or an unparsable number, is
            // logged and the field is set to 0.0.
            txtPeso.setDouble(0.0);
        }
    }

    private Thread buildScreenControllerThread() {
        return new Thread() {
            @Override
            public void run() {
                // The loop runs for the life of the process and repeats its work on every pass.
                // Confirm therefore becomes enabled almost as soon as the dialog opens, whether or
                // not a weight was read.
                while (true) {
                    btnConfirmar.setEnabled(true);
                    pnlMain.setBorder(BorderFactory.createLineBorder(Color.GRAY));
                    if (serialPort != null) {
                        // Once setupPort has assigned the port, the progress thread starts showing
                        // this text.
                        progressMessage = "Realizando pesagem...";
                    }
                }
            }
        };
    }

    private Thread buildProgressInformationThread() {
        return new Thread() {
            @Override
            public void run() {
                // The value climbs from 0 to 100 and wraps to 0 every 50 ms, so one full sweep of
                // 101 steps takes about 5 seconds.
                Integer value = 0;
                while (true) {
                    progressInformation.setValue(value);
                    value++;
                    if (value > 100) {
                        value = 0;
                    }
                    // The current shared message is set again on every tick, so changes made by
                    // other threads appear within 50 ms.
                    progressInformation.setString(progressMessage);
                    try {
                        sleep(50);
                    } catch (Exception ex) {
                        // An interrupt during sleep is swallowed and the loop carries on.
                        continue;
                    }
                }
            }
        };
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Confirm only disposes the dialog, so showDialog returns the value now in the field.
        if (e.getSource().equals(btnConfirmar)) {
            dispose();
        } else if (e.getSource().equals(btnCancelar)) {
            // The field is zeroed before disposing, so a cancelled reading makes showDialog return
            // 0.0.
            txtPeso.setDouble(0.0);
            dispose();
        } else if (e.getSource().equals(btnConfigurar)) {
            // Takes one reading from the open port; it does not reopen or reconfigure the port.
            readWeight();
        }
    }

}
