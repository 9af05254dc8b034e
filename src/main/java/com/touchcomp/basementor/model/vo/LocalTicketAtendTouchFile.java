/*
 * Maps a single attachment of a support ticket: a stored path of up to 250 characters and the
 * ticket it belongs to. This side owns the link, so the ID_LOCAL_TICKET_ATEND_TOUCH column is
 * written from localTicketAtendTouch. The ticket saves and deletes attachments through its
 * cascading arquivos list. Equality and hashing rest on the id only.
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
@Table(name = "LOCA_TICKE_ATEND_TOUCH_FILE")
public class LocalTicketAtendTouchFile implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCA_TICKE_ATEND_TOUCH_FILE")
    @SequenceGenerator(name = "GEN_LOCA_TICKE_ATEND_TOUCH_FILE", sequenceName = "GEN_LOCA_TICKE_ATEND_TOUCH_FILE", allocationSize = 1)
    @Column(name = "ID_LOCA_TICKE_ATEND_TOUCH_FILE")
    private Long identificador;

    @Column(length = 250)
    private String caminhoArquivo;

    /**
     * Must be set to the owning ticket before saving; adding the file to the ticket's list alone
     * does not fill this column. Loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_TICKET_ATEND_TOUCH")
    private LocalTicketAtendTouch localTicketAtendTouch;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCaminhoArquivo() {
        return caminhoArquivo;
    }

    public void setCaminhoArquivo(String caminhoArquivo) {
        this.caminhoArquivo = caminhoArquivo;
    }

    public LocalTicketAtendTouch getLocalTicketAtendTouch() {
        return localTicketAtendTouch;
    }

    public void setLocalTicketAtendTouch(LocalTicketAtendTouch localTicketAtendTouch) {
        this.localTicketAtendTouch = localTicketAtendTouch;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved attachments (null id) equal only themselves, and saved ones compare by id.
        if (!(obj instanceof LocalTicketAtendTouchFile) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalTicketAtendTouchFile) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until an id is assigned and then the Long hash, so the value changes when the
        // row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
