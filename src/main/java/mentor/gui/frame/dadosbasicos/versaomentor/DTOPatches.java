/*
 * Plain data holder for a list of Patch entries, each with a number, description, path, URL,
 * responsible person, date and a version held both as text and as a numeric code, all read and
 * written only through getters and setters.
 */
package mentor.gui.frame.dadosbasicos.versaomentor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The patch list of the update server, as AuxBasePatch reads and writes it (one Patch per
 * element of paths.touch).
 */
public class DTOPatches {

    /**
     * Starts as an empty list, so getPath returns null only after setPath(null). setPath keeps the
     * list it is given rather than a copy.
     */
    private List<Patch> path = new ArrayList<>();

    public List<Patch> getPath() {
        return path;
    }

    public void setPath(List<Patch> path) {
        this.path = path;
    }

    /**
     * Static nested class, so a Patch can be built without any DTOPatches. All its fields are
     * wrapper or reference types and start as null.
     */
    public static class Patch {

        private Long numero;
        private String descricao;
        private String caminho;
        private String url;
        private String responsavel;
        private Date data;
        private String versaoPath;
        /**
         * Numeric code of the version, kept beside the text in versaoPath. PacthesTableModel shows
         * the code in column 2 and the text in column 3.
         */
        private Long versaoPathCodigo;

        public Long getNumero() {
            return numero;
        }

        public void setNumero(Long numero) {
            this.numero = numero;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getCaminho() {
            return caminho;
        }

        public void setCaminho(String caminho) {
            this.caminho = caminho;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getResponsavel() {
            return responsavel;
        }

        public void setResponsavel(String responsavel) {
            this.responsavel = responsavel;
        }

        public Date getData() {
            return data;
        }

        public void setData(Date data) {
            this.data = data;
        }

        public String getVersaoPath() {
            return versaoPath;
        }

        public void setVersaoPath(String versaoPath) {
            this.versaoPath = versaoPath;
        }

        public Long getVersaoPathCodigo() {
            return versaoPathCodigo;
        }

        public void setVersaoPathCodigo(Long versaoPathCodigo) {
            this.versaoPathCodigo = versaoPathCodigo;
        }
    }
}
