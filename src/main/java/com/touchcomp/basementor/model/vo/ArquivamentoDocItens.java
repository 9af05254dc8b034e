/*
 * Persists one attachment of an ArquivamentoDoc header: a name, a path of up to 250 characters,
 * free notes and the content as text. The many-to-one back reference is the only persisted link
 * between header and items, so it must be set for an item to be found from its header.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ARQUIVAMENTO_DOC_ITENS")
public class ArquivamentoDocItens implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ARQUIVAMENTO_DOC_ITENS")
    @SequenceGenerator(name = "GEN_ARQUIVAMENTO_DOC_ITENS", sequenceName = "GEN_ARQUIVAMENTO_DOC_ITENS", allocationSize = 1)
    @Column(name = "ID_ARQUIVAMENTO_DOC_ITENS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ARQUIVAMENTO_DOC")
    private ArquivamentoDoc arquivamentoDoc;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String fileName;

    @Column(length = 250)
    private String pathArquivo;

    @Lob
    private String observacao;

    /**
     * Content is held as a String, so a caller storing binary data must turn it into text before
     * saving and back after reading.
     */
    @Lob
    private String fileContent;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPathArquivo() {
        return pathArquivo;
    }

    public void setPathArquivo(String pathArquivo) {
        this.pathArquivo = pathArquivo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item without an id equals only itself.
        if (!(obj instanceof ArquivamentoDocItens) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArquivamentoDocItens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description. An item without one returns null, and string concatenation
        // shows it as null.
        return descricao;
    }
}
