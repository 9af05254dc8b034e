/*
 * Stores an OBSERVACAO_TRANSPORTADOR row through JPA that ties a large text body to both an
 * ObsFaturamento and a Transportador, each loaded lazily. The key comes from a dedicated sequence.
 * Identity checks and the printed form use that key alone, so changing the text or either link
 * leaves equals and hashCode unaffected.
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
@Table(name = "OBSERVACAO_TRANSPORTADOR")
public class ObservacaoTransportador implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert asks GEN_OBSERVACAO_TRANSPORTADOR for a single new value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBSERVACAO_TRANSPORTADOR")
    @SequenceGenerator(name = "GEN_OBSERVACAO_TRANSPORTADOR", sequenceName = "GEN_OBSERVACAO_TRANSPORTADOR", allocationSize = 1)
    @Column(name = "ID_OBSERVACAO_TRANSPORTADOR")
    private Long identificador;

    /**
     * Large-object column, so long text is not truncated by a declared length.
     */
    @Lob
    private String conteudo;

    /**
     * Lazy reference through ID_OBS_FATURAMENTO, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_FATURAMENTO")
    private ObsFaturamento obsFaturamento;

    /**
     * A second lazy reference, through ID_TRANSPORTADOR; like the first, it is only loaded when
     * read inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR")
    private Transportador transportador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null own id makes every non-identical comparison false, even against an object with
        // the same content.
        if (!(obj instanceof ObservacaoTransportador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObservacaoTransportador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved instance and the id's hash once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The string is only the id, such as "15", or "null" before persisting.
        return String.valueOf(identificador);
    }
}
