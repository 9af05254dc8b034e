/*
 * Maps the GERACAO_BOLETO_ENVIO_MASSA table as a record for one Empresa and one CarteiraCobranca.
 * It points to a BorderoTitulos and groups NotaFiscalPropria, Rps and Titulo rows through three
 * join tables it owns. The BorderoTitulos link cascades every operation, while the other
 * references do not. The id comes from a sequence, a Timestamp version guards concurrent updates,
 * and equality and hashing rely on the id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GERACAO_BOLETO_ENVIO_MASSA")
public class GeracaoBoletoEnvioMassa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_BOLETO_ENVIO_MASSA")
    @SequenceGenerator(name = "GEN_GERACAO_BOLETO_ENVIO_MASSA", sequenceName = "GEN_GERACAO_BOLETO_ENVIO_MASSA", allocationSize = 1)
    @Column(name = "ID_GERACAO_BOLETO_ENVIO_MASSA")
    private Long identificador;

    /**
     * With CascadeType.ALL on a many-to-one, persisting or merging this record does the same to
     * its BorderoTitulos, and removing this record also removes that BorderoTitulos.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_BORDERO_TITULO")
    private BorderoTitulos borderoTitulo;

    /**
     * This link is not cascaded: the CarteiraCobranca must already be saved, and it is loaded only
     * when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * The provider checks and advances this on each update, so a save from a copy older than the
     * stored value fails.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This side owns GERACAO_BOLETO_ENV_MASSA_NOTA; each list element becomes a row of the two
     * ids, and removing an element drops the link, not the NotaFiscalPropria itself.
     */
    @ManyToMany
    @JoinTable(name = "GERACAO_BOLETO_ENV_MASSA_NOTA", joinColumns = @JoinColumn(name = "ID_GERACAO_BOLETO_ENVIO_MASSA"), inverseJoinColumns = @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA"))
    private List<NotaFiscalPropria> listNotaPropria = new ArrayList<>();

    /**
     * GERACAO_BOLETO_ENV_MASSA_RPS follows the same pattern with no cascade, so each Rps must
     * exist before this record is saved.
     */
    @ManyToMany
    @JoinTable(name = "GERACAO_BOLETO_ENV_MASSA_RPS", joinColumns = @JoinColumn(name = "ID_GERACAO_BOLETO_ENVIO_MASSA"), inverseJoinColumns = @JoinColumn(name = "ID_RPS"))
    private List<Rps> listRps = new ArrayList<>();

    /**
     * GERACAO_BOLETO_ENV_MASSA_TITULO works the same way; a Titulo in this list is linked, not
     * copied or saved.
     */
    @ManyToMany
    @JoinTable(name = "GERACAO_BOLETO_ENV_MASSA_TITULO", joinColumns = @JoinColumn(name = "ID_GERACAO_BOLETO_ENVIO_MASSA"), inverseJoinColumns = @JoinColumn(name = "ID_TITULO"))
    private List<Titulo> listTitulo = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoTitulos getBorderoTitulo() {
        return borderoTitulo;
    }

    public void setBorderoTitulo(BorderoTitulos borderoTitulo) {
        this.borderoTitulo = borderoTitulo;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<NotaFiscalPropria> getListNotaPropria() {
        return listNotaPropria;
    }

    public void setListNotaPropria(List<NotaFiscalPropria> listNotaPropria) {
        this.listNotaPropria = listNotaPropria;
    }

    public List<Rps> getListRps() {
        return listRps;
    }

    public void setListRps(List<Rps> listRps) {
        this.listRps = listRps;
    }

    public List<Titulo> getListTitulo() {
        return listTitulo;
    }

    public void setListTitulo(List<Titulo> listTitulo) {
        this.listTitulo = listTitulo;
    }

    /**
     * Identity comes first; a null id matches only the same instance; otherwise the ids decide, so
     * records with ids 20 and 20 are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoBoletoEnvioMassa) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoBoletoEnvioMassa) obj).getIdentificador());
    }

    /**
     * The hash is 0 before saving and the id's hash after, which matches equals for saved records.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
