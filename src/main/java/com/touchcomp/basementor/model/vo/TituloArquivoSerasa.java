/*
 * Maps one row of TITULO_ARQUIVO_SERASA as a JPA entity that ties a Titulo to an ArquivoSerasa and
 * also carries optional links to a BaixaTitulo and a LogTitulos. All four links are lazy
 * many-to-one references, so the row stores only their foreign keys and the referenced objects
 * load on access. Identity comes from a database sequence, and equality, hashing and toString are
 * built on that id and on the titulo link.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TITULO_ARQUIVO_SERASA")
public class TituloArquivoSerasa implements InterfaceVO, Serializable {

    /**
     * The id stays null until the persistence provider assigns it on insert; with allocationSize 1
     * every insert draws its own value from the sequence rather than a cached block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TITULO_ARQUIVO_SERASA")
    @SequenceGenerator(name = "GEN_TITULO_ARQUIVO_SERASA", sequenceName = "GEN_TITULO_ARQUIVO_SERASA", allocationSize = 1)
    @Column(name = "ID_TITULO_ARQUIVO_SERASA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ARQUIVO_SERASA")
    private ArquivoSerasa arquivoSerasa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BAIXA_TITULO")
    private BaixaTitulo baixaTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOG_TITULOS")
    private LogTitulos logTitulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivoSerasa getArquivoSerasa() {
        return arquivoSerasa;
    }

    public void setArquivoSerasa(ArquivoSerasa arquivoSerasa) {
        this.arquivoSerasa = arquivoSerasa;
    }

    public BaixaTitulo getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public LogTitulos getLogTitulos() {
        return logTitulos;
    }

    public void setLogTitulos(LogTitulos logTitulos) {
        this.logTitulos = logTitulos;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an id equals only itself, so two unsaved instances, or an unsaved
        // one against a saved one, compare false; ids 5 and 5 compare true whatever their links
        // hold.
        if (!(obj instanceof TituloArquivoSerasa) || identificador == null) {
            return false;
        }
        return identificador.equals(((TituloArquivoSerasa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(titulo);
    }
}
