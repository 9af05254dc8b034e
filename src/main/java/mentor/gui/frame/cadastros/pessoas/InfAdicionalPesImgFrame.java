/*
 * Panel that edits one image record for a person: a read-only identifier, a button that loads an
 * image file, and a label that shows the image. The raw bytes in currentImage are the single
 * working copy. putImage fills them, either from the file chooser or by decoding the record's
 * stored string with ToolBase64 when a record is loaded. screenToCurrentObject passes those bytes
 * through ServiceInfAdicionalPessoaImpl, which makes a medium thumbnail string, and stores the
 * result in hexFotoPessoa. isValidBeforeSave then requires that string to be present.
 */
package mentor.gui.frame.cadastros.pessoas;

import com.touchcomp.basementorbinary.model.InfAdicionaisImagemPes;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorexceptions.exceptions.impl.decoder.ExceptionDecodeHexString64;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.infadicionalpessoa.ServiceInfAdicionalPessoaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.base64.ToolBase64;
import com.touchcomp.basementortools.tools.image.ToolImage;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class InfAdicionalPesImgFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    /**
     * Logs file-chooser IO errors, while decode and IO errors in loading and saving go to
     * java.util.logging instead.
     */
    private TLogger logger = TLogger.get(getClass());
    private InfAdicionalPessoaFrame infAdicionalPessoaFrame;
    /**
     * Raw bytes of the shown image, or null when there is none. putImage sets it, clearScreen
     * resets it, and getProcessedImage reads it.
     */
    private byte[] currentImage = null;
    private ContatoButton btnPesquisarImagem;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblImagem;
    private ContatoLongTextField txtIdentificador;

    /**
     * Wires the toolbar to this panel and makes this panel the search button's listener, so
     * actionPerformed receives its clicks.
     */
    public InfAdicionalPesImgFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        btnPesquisarImagem.addActionListener(this);
    }

    /**
     * Places the toolbar at the top, the identifier label and field in rows 1 and 2, and the
     * button in row 3. The image label in row 4 fills the remaining space in both directions.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        btnPesquisarImagem = new ContatoButton();
        lblImagem = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        // Read-only because the identifier only ever comes from a loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        btnPesquisarImagem.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarImagem.setText("Pesquisar Imagem");
        btnPesquisarImagem.setMinimumSize(new Dimension(145, 20));
        btnPesquisarImagem.setPreferredSize(new Dimension(145, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnPesquisarImagem, gridBagConstraints);

        lblImagem.setBorder(BorderFactory.createTitledBorder("Imagem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(lblImagem, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A decode failure is logged and rethrown wrapped in the unchecked ExceptionRuntimeBase,
        // so it leaves this method without a checked throws clause.
        try {
            if (currentObject != null) {
                InfAdicionaisImagemPes vo = (InfAdicionaisImagemPes) currentObject;
                if (vo.getIdentificador() != null) {
                    txtIdentificador.setLong(vo.getIdentificador());
                }
                putImage(vo.getHexFotoPessoa());
            }
        } catch (ExceptionDecodeHexString64 ex) {
            Logger.getLogger(InfAdicionalPesImgFrame.class.getName()).log(Level.SEVERE, null, ex);
            throw new ExceptionRuntimeBase(ex);
        }
    }

    @Override
    public void screenToCurrentObject() {
        try {
            // A fresh object is built, and the identifier is copied only when it is present and
            // positive.
            InfAdicionaisImagemPes vo = new InfAdicionaisImagemPes();
            if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
                vo.setIdentificador(txtIdentificador.getLong());
            }
            // The image is re-processed on every call, so even an unchanged loaded image is stored
            // as the service's thumbnail output and not as the string that was loaded.
            vo.setHexFotoPessoa(getProcessedImage());
            currentObject = vo;
        } catch (ExceptionIO ex) {
            Logger.getLogger(InfAdicionalPesImgFrame.class.getName()).log(Level.SEVERE, null, ex);
            throw new ExceptionRuntimeBase(ex);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOInfAdicionalPesImg();
    }

    /**
     * The icon is cleared by hand because the parent's clear does not reach this label's image,
     * and currentImage is reset with it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        lblImagem.setIcon(new ImageIcon());
        currentImage = null;
    }

    @Override
    public void getFirstFocus() {
        btnPesquisarImagem.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * The service is fetched from the Spring context by class. With no image this returns null,
     * which later makes isValidBeforeSave reject the save.
     */
    private String getProcessedImage() throws ExceptionIO {
        if (currentImage != null) {
            ServiceInfAdicionalPessoaImpl service = (ServiceInfAdicionalPessoaImpl) ConfApplicationContext.getBean(ServiceInfAdicionalPessoaImpl.class);
            String hexImage = service.processImage(currentImage, ToolImage.SIZE_MEDIUM_THUMB_NAIL);
            return hexImage;
        }
        return null;
    }

    public InfAdicionalPessoaFrame getInfAdicionalPessoaFrame() {
        return infAdicionalPessoaFrame;
    }

    public void setInfAdicionalPessoaFrame(InfAdicionalPessoaFrame infAdicionalPessoaFrame) {
        this.infAdicionalPessoaFrame = infAdicionalPessoaFrame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button triggers a file search; other sources are ignored.
        if (e.getSource().equals(btnPesquisarImagem)) {
            pesquisarImagem();
        }
    }

    private void pesquisarImagem() {
        try {
            // The chooser may return null when no file is picked; the loaded image is then kept.
            byte[] byteArray = ContatoFileChooserUtilities.getImageFromFile(true, null);
            if (byteArray != null) {
                putImage(byteArray);
            }
        } catch (IOException ex) {
            // On a read error the message is logged and shown, and the image already on screen is
            // kept.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Decodes the stored string to bytes and hands them to the byte-array overload, which updates
     * the label and currentImage.
     */
    private void putImage(String imagem) throws ExceptionDecodeHexString64 {
        byte[] imgData = ToolBase64.decodeBase64(imagem);
        putImage(imgData);
    }

    /**
     * A null array keeps the label's current icon but still sets currentImage to null, so
     * getProcessedImage then returns null.
     */
    private void putImage(byte[] imgData) {
        if (imgData != null) {
            lblImagem.setIcon(new ImageIcon(imgData));
            lblImagem.repaint();
        }
        currentImage = imgData;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must already have run. A missing image
        // string shows an error, moves focus to the search button and returns false.
        boolean retValue = true;
        InfAdicionaisImagemPes vo = (InfAdicionaisImagemPes) currentObject;
        retValue = TextValidation.validateRequired(vo.getHexFotoPessoa());
        if (retValue == false) {
            DialogsHelper.showError("Informe uma Imagem!");
            btnPesquisarImagem.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }
}
