/*
 * Reads and writes the shared patch list as XML. getPatches downloads the list into a temp file,
 * turns each child element into a DTOPatches.Patch with a ten-digit version code and sorts the
 * patches by date, newest first. enviarConfiguracoes goes the other way: it writes one "path"
 * element per patch, using the same attribute names getPatches reads, into a local paths.touch
 * file and uploads it by FTP to /mentor/patch/.
 */
package mentor.gui.frame.dadosbasicos.versaomentor;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.exceptions.ContatoFTPException;
import contatocore.util.ContatoFTPUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class AuxBasePatch {

    public DTOPatches getPatches(SuiteVersao auxSuiteVersao) throws ContatoFTPException, ExceptionIO, ExceptionJaxb {
        FileInputStream fio = null;
        try {

            File tmp = ToolFile.createTempFile("temp", ".touch");
            ToolDownloadWeb.downloadFileToServer(tmp, "https://updates.example/mentor/patch/paths.touch");

            fio = new FileInputStream(tmp);
            SAXBuilder builder = new SAXBuilder();
            // With this feature on, a document that has a DOCTYPE declaration fails to parse, and
            // the JDOMException comes back as ExceptionIO.
            builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document d = builder.build(fio);
            Element root = d.getRootElement();

            List<Element> childs = root.getChildren();
            List<DTOPatches.Patch> aux = new ArrayList<>();

            // Children are read from last to first, and the stable sort below keeps that reversed
            // order among patches with equal or missing dates.
            for (int i = childs.size() - 1; i >= 0; i--) {
                Element el = childs.get(i);
                // A missing or non-numeric "numero" attribute makes Long.valueOf throw
                // NumberFormatException, which none of the catch blocks below handle.
                Long numero = Long.valueOf(el.getAttributeValue("numero"));
                String descricao = el.getAttributeValue("descricao");
                String caminho = el.getAttributeValue("caminho");
                String url = el.getAttributeValue("url");
                String responsavel = el.getAttributeValue("responsavel");
                Date data = ToolDate.strToDate(el.getAttributeValue("Data"));
                String versao = el.getAttributeValue("versaoPath");

                Long versaoPathCodigo = 0L;
                String codVersao = el.getAttributeValue("versaoPathCodigo");
                // A stored code with exactly ten digits, such as 1234567890, is used as it is;
                // otherwise the code is rebuilt from the digits of versaoPath padded to ten by
                // completaZeros, so every patch leaves with a non-null code.
                if (ToolString.onlyNumbers(codVersao).length() == 10) {
                    versaoPathCodigo = Long.valueOf(codVersao);
                } else {
                    codVersao = ToolString.onlyNumbers(versao);
                    versaoPathCodigo = Long.valueOf(ToolString.completaZeros(codVersao, 10));
                }

                DTOPatches.Patch p = new DTOPatches.Patch();
                p.setCaminho(caminho);
                p.setData(data);
                p.setDescricao(descricao);
                p.setNumero(numero);
                p.setResponsavel(responsavel);
                p.setUrl(url);
                p.setVersaoPath(versao);
                p.setVersaoPathCodigo(versaoPathCodigo);
                aux.add(p);
            }

            // Sorts the list in place, and the returned reference is not needed.
            ordenarData(aux);

            DTOPatches dto = new DTOPatches();
            dto.setPath(aux);

            return dto;

        } catch (FileNotFoundException ex) {
            // File, parse and read failures all reach the caller as ExceptionIO.
            throw new ExceptionIO(ex);
        } catch (JDOMException ex) {
            throw new ExceptionIO(ex);
        } catch (IOException ex) {
            throw new ExceptionIO(ex);
        } finally {
            // The stream is closed on every path; a failure on close is also rethrown as
            // ExceptionIO.
            try {
                if (fio != null) {
                    fio.close();
                }
            } catch (IOException ex) {
                throw new ExceptionIO(ex);
            }
        }
    }

    /**
     * Patches with a null date are placed after all dated patches, keeping their relative order
     * through the stable sort.
     */
    private List ordenarData(List<DTOPatches.Patch> aux) {
        if (aux != null) {
            Collections.sort(aux, new Comparator<DTOPatches.Patch>() {
                @Override
                public int compare(DTOPatches.Patch o1, DTOPatches.Patch o2) {
                    if (o2.getData() != null && o1.getData() != null) {
                        // Compares o2 to o1, so dated patches come out in descending order, most
                        // recent first.
                        return o2.getData().compareTo(o1.getData());
                    }
                    if (o1.getData() != null) {
                        return -1;
                    }
                    if (o2.getData() != null) {
                        return 1;
                    }
                    return 0;
                }
            });
            return aux;
        }
        // A null list stays null and nothing is sorted.
        return null;
    }

    /**
     * Every patch needs numero and versaoPath set, since calling toString and toUpperCase on them
     * would throw NullPointerException; the date is written as dd/MM/yyyy.
     */
    public void enviarConfiguracoes(ServidorFTP servidor, DTOPatches dados) throws Exception {
        Element root = new Element("mentor");

        for (DTOPatches.Patch path : dados.getPath()) {
            Element e = new Element("path");
            e.setAttribute("numero", path.getNumero().toString());
            e.setAttribute("descricao", path.getDescricao());
            e.setAttribute("caminho", path.getCaminho());
            e.setAttribute("url", path.getUrl());
            e.setAttribute("responsavel", path.getResponsavel());
            e.setAttribute("Data", ToolDate.dateToStr(path.getData(), "dd/MM/yyyy"));
            e.setAttribute("versaoPath", path.getVersaoPath().toUpperCase());
            e.setAttribute("versaoPathCodigo", String.valueOf(path.getVersaoPathCodigo()));

            root.addContent(e);
        }

        Document d = new Document(root);

        File tmp = ToolFile.createTempFile("paths.touch");

        // The try-with-resources closes the stream before the upload, so the whole document is on
        // disk when FTP reads the file.
        try (FileOutputStream outStream = new FileOutputStream(tmp)) {
            XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
            out.output(d, outStream);
            outStream.flush();
        }

        // Passes the server address, the remote directory, the local file path, the remote file
        // name and the server's user and password to the FTP helper.
        new ContatoFTPUtilities().useFTP(servidor.getEndereco(), "/mentor/patch/", tmp.getAbsolutePath(),
                "paths.touch", servidor.getUsuario(), servidor.getSenha());

    }
}
