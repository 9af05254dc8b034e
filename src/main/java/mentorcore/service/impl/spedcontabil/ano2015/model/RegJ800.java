package mentorcore.service.impl.spedcontabil.ano2015.model;

/**
 * Other information of the statements (register J800): the text of a file.
 */
public class RegJ800 {

    private String conteudoArquivo;

    public String getConteudoArquivo() {
        return conteudoArquivo;
    }

    public void setConteudoArquivo(String conteudoArquivo) {
        this.conteudoArquivo = conteudoArquivo;
    }
}
