package com.touchcomp.basementorservice.service.impl.reinf;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00.Reinf2;
import com.touchcomp.basementorclientwebservices.reinf.tools.ToolReinf;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import org.springframework.stereotype.Service;

/** EFD-REINF batches written as XML, kept in the temporary folder of the program. */
@Service
public class ServiceReinfImpl implements ServiceReinf {

    /** The batch as XML text; a copy goes to a file named after the taxpayer and the time. */
    @Override
    public String salvarXmlLoteEventos(Reinf2 lote, R1000 r1000) throws ExceptionJaxb, IOException {
        StringWriter w = new StringWriter();
        try {
            Marshaller m = JAXBContext.newInstance(Reinf2.class).createMarshaller();
            m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(lote, w);
        } catch (JAXBException e) {
            throw new ExceptionJaxb(e.getMessage());
        }
        String xml = w.toString();
        File f = new File(System.getProperty("java.io.tmpdir"), "reinf_" + ToolReinf.getNrInscricaoEmpresa(r1000.getEmpresa())
                + "_" + System.currentTimeMillis() + ".xml");
        Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return xml;
    }
}
