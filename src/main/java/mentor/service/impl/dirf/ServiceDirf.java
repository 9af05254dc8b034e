/*
 * Routes each DIRF file request to the writer class for its layout year. Every handler reads the
 * same two request attributes, the ArquivoDirf value object under "arquivoDirf" and the target
 * File under "file". It then passes them to a newly created writer, so no state is kept between
 * calls. The string constants hold the handler method names that callers use to pick a layout.
 */
package mentor.service.impl.dirf;

import com.touchcomp.basementor.model.vo.ArquivoDirf;

import java.io.File;

import mentor.service.Service;
import mentor.service.impl.dirf.util.ArquivoDirfWritter1;
import mentor.service.impl.dirf.util.ArquivoDirfWritter2017;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2014;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2015;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2016;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2016MatrizFilial;
import mentor.service.impl.dirf.util.versao2018.ArquivoDirfWritter2018;
import mentor.service.impl.dirf.util.versao2019.ArquivoDirfWritter2019;
import mentor.service.impl.dirf.util.versao2020.ArquivoDirfWritter2020;
import mentor.service.impl.dirf.util.versao2022.ArquivoDirfWritter2022;
import mentor.service.impl.dirf.util.versao2023.ArquivoDirfWritter2023;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceDirf extends Service {

    /**
     * The constant names and values differ: the 2013 key is "gerarArquivoDirf", handled with
     * ArquivoDirfWritter1, and the 2015 key is "gerarArquivoDirfAnoBase", handled with
     * ArquivoDirfWritterAnoBase2015.
     */
    public static final String GERAR_ARQUIVO_DIRF_ANO_BASE_2013 = "gerarArquivoDirf";
    public static final String GERAR_ARQUIVO_DIRF_ANO_BASE_2014 = "gerarArquivoDirfAnoBase2014";
    public static final String GERAR_ARQUIVO_DIRF_ANO_BASE_2015 = "gerarArquivoDirfAnoBase";
    public static final String GERAR_ARQUIVO_DIRF_ANO_BASE_2016 = "gerarArquivoDirfAnoBase2016";
    public static final String GERAR_ARQUIVO_DIRF_2016_MATRIZ_FILIAL = "gerarArquivoDirf2016MatrizFilial";
    public static final String GERAR_ARQUIVO_DIRF_2017 = "gerarArquivoDirf2017";
    public static final String GERAR_ARQUIVO_DIRF_2018 = "gerarArquivoDirf2018";
    public static final String GERAR_ARQUIVO_DIRF_2019 = "gerarArquivoDirf2019";
    public static final String GERAR_ARQUIVO_DIRF_2020 = "gerarArquivoDirf2020";
    /**
     * This key and GERAR_ARQUIVO_DIRF_2022 lead to handlers that both write with
     * ArquivoDirfWritter2022.
     */
    public static final String GERAR_ARQUIVO_DIRF_2021 = "gerarArquivoDirf2021";
    public static final String GERAR_ARQUIVO_DIRF_2022 = "gerarArquivoDirf2022";
    public static final String GERAR_ARQUIVO_DIRF_2023 = "gerarArquivoDirf2023";

    /**
     * Unlike the other handlers it declares no ExceptionService, so only unchecked exceptions from
     * ArquivoDirfWritter1 can leave it.
     */
    public void gerarArquivoDirf(CoreRequestContext request) {
        ArquivoDirf arquivoDirf = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritter1().gerarArquivoDirf(arquivoDirf, file);
    }

    public void gerarArquivoDirfAnoBase2014(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf arquivoDirf = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritterAnoBase2014().gerarArquivoDirf(arquivoDirf, file);
    }

    /**
     * Despite the short method name, this handler writes the 2015 base-year layout.
     */
    public void gerarArquivoDirfAnoBase(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf arquivoDirf = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritterAnoBase2015().gerarArquivoDirf(arquivoDirf, file);
    }

    public void gerarArquivoDirfAnoBase2016(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf arquivoDirf = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritterAnoBase2016().gerarArquivoDirf(arquivoDirf, file);
    }

    /**
     * Uses the 2016 layout variant that covers head office and branches, keyed separately from
     * gerarArquivoDirfAnoBase2016.
     */
    public void gerarArquivoDirf2016MatrizFilial(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritterAnoBase2016MatrizFilial().gerarArquivoDirf(vo, file);
    }

    public void gerarArquivoDirf2017(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritter2017().gerarArquivoDirf(vo, file);
    }

    /**
     * From this handler on, the writers come from the per-year versao packages rather than the
     * util package.
     */
    public void gerarArquivoDirf2018(CoreRequestContext cc) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) cc.getAttribute("arquivoDirf");
        File file = (File) cc.getAttribute("file");
        new ArquivoDirfWritter2018().gerarArquivoDirf(vo, file);
    }

    public void gerarArquivoDirf2019(CoreRequestContext cc) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) cc.getAttribute("arquivoDirf");
        File file = (File) cc.getAttribute("file");
        new ArquivoDirfWritter2019().gerarArquivoDirf(vo, file);
    }

    public void gerarArquivoDirf2020(CoreRequestContext cc) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) cc.getAttribute("arquivoDirf");
        File file = (File) cc.getAttribute("file");
        new ArquivoDirfWritter2020().gerarArquivoDirf(vo, file);
    }

    /**
     * Produces the same output as gerarArquivoDirf2022 for the same ArquivoDirf and file, because
     * both create ArquivoDirfWritter2022.
     */
    public void gerarArquivoDirf2021(CoreRequestContext cc) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) cc.getAttribute("arquivoDirf");
        File file = (File) cc.getAttribute("file");
        new ArquivoDirfWritter2022().gerarArquivoDirf(vo, file);
    }

    public void gerarArquivoDirf2022(CoreRequestContext cc) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) cc.getAttribute("arquivoDirf");
        File file = (File) cc.getAttribute("file");
        new ArquivoDirfWritter2022().gerarArquivoDirf(vo, file);
    }

    /**
     * Writer instances are created per call, so concurrent requests for any layout do not share
     * writer state.
     */
    public void gerarArquivoDirf2023(CoreRequestContext cc) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) cc.getAttribute("arquivoDirf");
        File file = (File) cc.getAttribute("file");
        new ArquivoDirfWritter2023().gerarArquivoDirf(vo, file);
    }
}
