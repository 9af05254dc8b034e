package mentorcore.database.mentor.spring;

/**
 * Tells the Hibernate configuration of the main store where its entities are.
 */
public class ConfSpringVoClassProvider {

    public String[] getPackagesToScan() {
        return new String[]{"com.touchcomp.basementor.model.vo"};
    }
}
