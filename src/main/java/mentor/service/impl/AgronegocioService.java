/*
 * Produces the ReceitaAgronomica listing. It reads number, date and technician filters from the
 * request and gets records from the DAO already split into groups. Each non-empty group is
 * exported as its own report through RelatorioService, sharing one parameter map.
 */
package mentor.service.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class AgronegocioService extends Service
{
    
    public static final String LISTAGEM_RECEITA_AGRONOMICA = "listagemReceitaAgronomica";

    public Object listagemReceitaAgronomica(CoreRequestContext r) throws ExceptionService {
        Long nrInicial = (Long) r.getAttribute("nrInicial");
        Long tecIni = (Long) r.getAttribute("tecIni");
        String tecnico = (String) r.getAttribute("tecnico");
        Long tecFin = null;
        Long nrFinal = (Long) r.getAttribute("nrFinal");
        Date dataIn = (Date) r.getAttribute("dataInicial");
        Date dataFim = (Date) r.getAttribute("dataFinal");
        Integer nrReceitas = (Integer) r.getAttribute("nrReceitas");
        Integer opcao = (Integer) r.getAttribute("opcao");
        Integer listarReceitas = (Integer) r.getAttribute("listarReceitas");
        // getReceitasListagem returns a list of lists; each inner list becomes the data source of
        // one export.
        List receitas = DAOFactory.getInstance().getReceitaAgronomicaDAO().getReceitasListagem(nrInicial, nrFinal, dataIn, dataFim, nrReceitas, listarReceitas, tecIni, tecFin);
        HashMap h = new HashMap();
        h.put("DATA_INICIAL", dataIn);
        h.put("DATA_FINAL", dataFim);
        h.put("TECNICO", tecnico);
        for (Iterator it = receitas.iterator(); it.hasNext();) {
            List l = (List) it.next();
            // NR_RECEITAS is overwritten for each group while the dates and technician stay in the
            // shared map. Example: groups of 5 and 0 give a single export with NR_RECEITAS 5.
            h.put("NR_RECEITAS", l.size());
            if (l.size() > 0) {
                // opcao is unboxed here, so a missing "opcao" attribute throws
                // NullPointerException at the first non-empty group.
                RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_REC_AGRONOMICA.jasper", h, opcao.intValue(), l);
            }
        }
        // Always returns true; failures surface only as exceptions.
        return true;
    }

}
