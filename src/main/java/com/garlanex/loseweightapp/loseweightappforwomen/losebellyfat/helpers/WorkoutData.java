/*
 * Holds the app's fixed content in static fields filled once, when the class is first used. The
 * content is 26 motivational tip strings, eleven nutrition Note objects, weekday and meal names,
 * sixteen color resource ids, and five workout routines of six StepModel steps each. Every getter
 * returns the stored array or list itself rather than building a new one, so all callers share the
 * same objects. Data flows one way, from these literals to whoever calls the getters; nothing in
 * the class reassigns a field after initialization.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import com.garlanex.wefit.R;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Note;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Static fields are initialized in textual order the first time the class is used. So the first
 * getter call of any kind builds every list, Note and StepModel below at once.
 */
public final class WorkoutData {
    /**
     * Holds 26 plain strings, so valid indices run from 0 to 25, below tips.length. getTips hands
     * out this array itself, so a caller that writes into an element changes what every later
     * caller reads.
     */
    private static String[] tips={ "A good figure is worth the efforts! Keep going!","We are missing you! come back and start workout!",
            "A healthy body has a healthy mind", "Health is Wealth! Lets start healthy workout!",
                 "Drink Some Water, Especially Before Meals", "Don't Overcook or Burn Your Meat",
                    "Avoid Bright Lights Before Sleep", "Take Vitamin D3 If You Don't Get Much Sun",
                    "Eat Vegetables and Fruits", "Make Sure to Eat Enough Protein",
                    "Do Some Cardio, or Just Walk More"," Don't Smoke or do Drugs, and Only Drink in Moderation",
                    "If You Have Excess Belly Fat, Get Rid of it","Eat Eggs, and Don't Throw Away The Yolk",
                    "Take care of your body. It's the only place you have to live.",
                    "Exercise is labor without weariness.","Reading is to the mind what exercise is to the body.",
                    "Our growing softness, our increasing lack of physical fitness, is a menace to our security.",
                    "Find fitness with fun dancing. It is fun and makes you forget about the dreaded exercise.",
                    "Exercise should be regarded as tribute to the heart.", "A runner must run with dreams in his heart, not money in his pocket.",
                    "You gotta have a body.", "15 minutes a day! Give me just this and I'll prove I can make you a new man.",
                    "Muscles come and go; flab lasts.","You can't be fat and fast, too; so lift, run, diet and work.",
                    "Health is the vital principle of bliss, and exercise, of health." };

    /**
     * Holds eleven Note objects, each built from a short first string and a longer second string.
     * In the second string, paragraphs are separated by two newline characters. Index 0 is the
     * sugar-drinks note and index 10 the vegetables-and-fruits note.
     */
    private static List<Note> nutritionTips=CollectionsKt.listOf(new Note[] {new Note("Don’t drink sugar calories","Sugary drinks are among the most fattening items you can put into your body.\n" +
            "\n" +
            "This is because your brain doesn’t measure calories from liquid sugar the same way it does for solid food.\n" +
            "\n" +
            "Therefore, when you drink soda, you end up eating more total calories.\n" +
            "\n" +
            "Sugary drinks are strongly associated with obesity, type 2 diabetes, heart disease, and many other health problems.\n" +
            "\n" +
            "Keep in mind that certain fruit juices may be almost as bad as soda in this regard, as they sometimes contain just as much sugar. Their small amounts of antioxidants do not negate the sugar’s harmful effects"),
            new Note("Eat nuts","Despite being high in fat, nuts are incredibly nutritious and healthy.\n" +
                    "\n" +
                    "They’re loaded with magnesium, vitamin E, fiber, and various other nutrients .\n" +
                    "\n" +
                    "Studies demonstrate that nuts can help you lose weight and may help fight type 2 diabetes and heart disease .\n" +
                    "\n" +
                    "Additionally, your body doesn’t absorb 10–15% of the calories in nuts. Some evidence also suggests that this food can boost metabolism.\n" +
                    "\n" +
                    "In one study, almonds were shown to increase weight loss by 62%, compared with complex carbs."),new Note("Avoid processed junk food (eat real food instead)","Processed junk food is incredibly unhealthy.\n" +
                    "\n" +
                    "These foods have been engineered to trigger your pleasure centers, so they trick your brain into overeating — even promoting food addiction in some people.\n" +
                    "\n" +
                    "They’re usually low in fiber, protein, and micronutrients but high in unhealthy ingredients like added sugar and refined grains. Thus, they provide mostly empty calories."),
            new Note("Don’t fear coffee","Coffee is very healthy.\n" +
                    "\n" +
                    "It’s high in antioxidants, and studies have linked coffee intake to longevity and a reduced risk of type 2 diabetes, Parkinson’s and Alzheimer’s diseases, and numerous other illnesses"),
            new Note("Eat fatty fish","Fish is a great source of high-quality protein and healthy fat.\n" +
                    "\n" +
                    "This is particularly true of fatty fish, such as salmon, which is loaded with omega-3 fatty acids and various other nutrients.\n" +
                    "\n" +
                    "Studies show that people who eat the most fish have a lower risk of several conditions, including heart disease, dementia, and depression"),
            new Note("Get enough sleep","The importance of getting enough quality sleep cannot be overstated.\n" +
                    "\n" +
                    "Poor sleep can drive insulin resistance, disrupt your appetite hormones, and reduce your physical and mental performance .\n" +
                    "\n" +
                    "What's more, poor sleep is one of the strongest individual risk factors for weight gain and obesity. One study linked insufficient sleep to an 89% and 55% increased risk of obesity in children and adults, respectively."),
            new Note("Take care of your gut health with probiotics and fiber","The bacteria in your gut, collectively called the gut microbiota, are incredibly important for overall health.\n" +
                    "\n" +
                    "A disruption in gut bacteria is linked to some of the world’s most serious chronic diseases, including obesity.\n" +
                    "\n" +
                    "Good ways to improve gut health include eating probiotic foods like yogurt and sauerkraut, taking probiotic supplements, and eating plenty of fiber. Notably, fiber functions as fuel for your gut bacteria"),
            new Note("Drink some water, especially before meals","Drinking enough water can have numerous benefits.\n" +
                    "\n" +
                    "Surprisingly, it can boost the number of calories you burn.\n" +
                    "\n" +
                    "Two studies note that it can increase metabolism by 24–30% over 1–1.5 hours. This can amount to 96 additional calories burned if you drink 8.4 cups (2 liters) of water per day.\n" +
                    "\n" +
                    "The optimal time to drink it is before meals. One study showed that downing 2.1 cups (500 ml) of water 30 minutes before each meal increased weight loss by 44%"),
            new Note("Don’t overcook or burn your meat","Meat can be a nutritious and healthy part of your diet. It’s very high in protein and contains various important nutrients.\n" +
                    "\n" +
                    "However, problems occur when meat is overcooked or burnt. This can lead to the formation of harmful compounds that raise your risk of cancer .\n" +
                    "\n" +
                    "When you cook meat, make sure not to overcook or burn it."),
            new Note("Avoid bright lights before sleep","When you’re exposed to bright lights in the evening, it may disrupt your production of the sleep hormone melatonin.\n" +
                                "\n" +
                                "One strategy is to use a pair of amber-tinted glasses that block blue light from entering your eyes in the evening.\n" +
                                "\n" +
                                "This allows melatonin to be produced as if it were completely dark, helping you sleep better "),
            new Note("Eat vegetables and fruits","Vegetables and fruits are loaded with prebiotic fiber, vitamins, minerals, and many antioxidants, some of which have potent biological effects.\n" +
                        "\n" +
                        "Studies show that people who eat the most vegetables and fruits live longer and have a lower risk of heart disease, type 2 diabetes, obesity, and other illnesses")});


    /**
     * Holds seven names starting from Monday, so index 0 is Monday and 6 is Sunday.
     * java.util.Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so a DAY_OF_WEEK value d
     * maps here as (d + 5) % 7: Monday, 2, gives 0 and Sunday, 1, gives 6. These English names
     * match DateUtils.getCurrentDayName output only under an English default locale.
     */
    private static List<String> weekDays= CollectionsKt.listOf(new String[] {"Monday","Tuesday","Wednesday",
                "Thursday","Friday","Saturday","Sunday"});

    /**
     * Lists three meals in order: index 0 is Breakfast, 1 is Lunch and 2 is Dinner. An index
     * outside 0 to 2 throws an IndexOutOfBoundsException on get.
     */
    private static final List<String> mealNames=CollectionsKt.listOf(new String[] {"Breakfast","Lunch","Dinner"});

    /**
     * Holds sixteen color resource ids from R.color as boxed Integer values, in suffix order, so
     * index 0 holds color_1 and index 15 holds color_16. Wrapping any position with % 16 keeps it
     * in range; for example, 17 % 16 = 1 selects color_2.
     */
    private static final List<Integer> colorIds=CollectionsKt.listOf(new Integer[] {R.color.color_1,R.color.color_2,
        R.color.color_3,R.color.color_4,R.color.color_5,R.color.color_6,R.color.color_7,R.color.color_8,
        R.color.color_9,R.color.color_10,R.color.color_11,R.color.color_12,R.color.color_13,R.color.color_14,
        R.color.color_15,R.color.color_16});

    /**
     * Has six steps whose third constructor argument runs from 0 to 5, the same as each step's
     * list index. The first step, Warm-up, passes true and 352 where every later step passes false
     * and 480. The remaining non-text arguments are 0 or null in every step, and the same pattern
     * holds in all five routine lists.
     */
    private static List<StepModel> fullBodyExercises = CollectionsKt.listOf(new StepModel[] { new StepModel(0,0,0,
                "Warm-up","Start with your feet together and your arms by your side, then jump up with your feet apart and your hands overhead. " +
                "Return to start position then do the next step.This exercise provides the full body workout.",null,0,true,null,352,null),
            new StepModel(0,0,1,"Seal Jacks","Stand on the floor with your arms extended straight out to the sides at shoulder height. Move your arms forward in circles then move backwards",
                    null, 0,false,null,480,null),
            new StepModel(0,0,2,"Tricep Dip","Place one arm across your body, parallel to ground, then use the other arm to pull the parallel arm towards your chest. Hold for a while switch arms and repeat the exercise. Keep the inside arm straight during exercise.",
                    null, 0,false,null,480,null),
            new StepModel(0,0,3,"Walking Burbee","Stand with your feet shoulder width apart, then put your hand on the ground and kick your feet backwards.Do a quick push-up and jump up.",
                    null, 0,false,null,480,null),
            new StepModel(0,0,4,"Wall Push-ups","Start in the regular push-up position, but with one hand in--front of the other",
                    null, 0,false,null,480,null),
            new StepModel(0,0,5,"Push-ups","Start with your feet together and your arms by your side, then jump up with your feet apart and your hands overhead. Return to start position then do the next step.This exercise provides the full body workout.",
                        null, 0,false,null,480,null)});

    /**
     * Has the same six-step shape as the full-body list: steps 0 to 5, Warm-up first with true and
     * 352, and the rest with false and 480. Step 5 is Abdominal Crunches.
     */
    private static List<StepModel> absExercises = CollectionsKt.listOf(new StepModel[] {new StepModel(0,0,0,
            "Warm-up","The crunch is one of the most popular abdominal exercises. It involves the entire abs, but primarily it works the rectus abdominis muscle and also works the obliques. It allows both building six-pack abs, and tightening the belly",
            null, 0,true,null,352,null),
        new StepModel(0,0,1,"Bicycle Crunches","The butt bridge -- or hip bridge -- is a body-weight exercise performed as you lie on the floor on your back. In the basic version, you lift your buttocks up as high as you can while keeping your pelvis in a neutral position, without hyperextending your lower spine. Fitness professionals recommend this exercise for healthy individuals to strengthen the hips and stabilize the trunk.",
                null, 0,false,null,480,null),
        new StepModel(0,0,2,"Butt Bridge","Butt kicks are a type of plyometric, or jump training, exercise. In particular, butt kicks may help increase the speed of hamstring contractions, which can help you run faster. This explosive move works both your hamstring muscles and your glutes, and it can also be used as a dynamic stretch for your quads",
                null, 0,false,null,480,null),
        new StepModel(0,0,3,"Plank Static","Lift one leg just off the ground and extend it out. Lift the other leg and bend your knee towards your chest. As you do so twist through your core so the opposite arm comes towards the raised knee. You don't need to touch elbow to knee, instead focus on moving through your core as you turn your torso.",
                null, 0,false,null,480,null),
        new StepModel(0,0,4,"Plank Jacks","Squats are important to maintain your chest fitness",
                null, 0,false,null,480,null),
            new StepModel(0,0,5,"Abdominal Crunches","The crunch is one of the most popular abdominal exercises. It involves the entire abs, but primarily it works the rectus abdominis muscle and also works the obliques. It allows both building six-pack abs, and tightening the belly",
                        null, 0,false,null,480,null)});

    /**
     * Step names repeat across lists. Jumping Jacks is step 1 here and step 3 in cardioExercises,
     * and Seal Jumping Jacks appears in this list, stretchExercises and cardioExercises. So a name
     * alone does not single out one StepModel.
     */
    private static List<StepModel> jumpExercises = CollectionsKt.listOf(new StepModel[] { new StepModel(0,0,0,
            "Warm-up","This is another great exercise for increasing shoulder joint mobility and keeping that upper-body blood flowing. " +
            "Extend your right arm out to the side and touch your right hand to your right shoulder to flex the elbow. Circle your arm forward , then backwards",
            null, 0,true,null,352,null),
        new StepModel(0,0,1, "Jumping Jacks","Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,2,"No Rope Jump","Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,3,"Seal Jumping Jacks","Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,4,"Side Lunge Touch Ground","Squats are important to maintain your chest fitness",
                    null,  0, false,null,480,null),
        new StepModel(0,0,5,"Cross Jacks","This is another great exercise for increasing shoulder joint mobility and keeping that upper-body blood flowing. Extend your right arm out to the side and touch your right hand to your right shoulder to flex the elbow. Circle your arm forward , then backwards",
        null,  0, false,null,480,null)});

    /**
     * Shares steps 3 and 4, Seal Jumping Jacks and Side Lunge Touch Ground, with jumpExercises by
     * name and number. They are separate StepModel objects built by their own constructor calls,
     * so state held in one list's object is not shared with the other's.
     */
    private static List<StepModel> stretchExercises = CollectionsKt.listOf(new StepModel[] { new StepModel(0,0,0,
            "Warm-up","Squats are important to maintain your chest fitness", null,
        0,true,null,352,null),
        new StepModel(0,0,1, "Elbow Circles","Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,2,"Jumping Jack","Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,3,"Seal Jumping Jacks","Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,4,"Side Lunge Touch Ground","Squats are important to maintain your chest fitness",
                null,  0, false,null,480,null),
        new StepModel(0,0,5,"Cycle Crunches","Squats are important to maintain your chest fitness",
        null,  0, false,null,480,null)});

    /**
     * Has six steps, with Warm-up at 0 and Seal Jumping Jacks at 5. Like every list here, it is
     * built once, at class load.
     */
    private static List<StepModel> cardioExercises = CollectionsKt.listOf(new StepModel[] {new StepModel(0,0,0,
            "Warm-up","Your heart knows it has to beat faster to increase the blood flow to your working muscles. " +
            "With consistent practice of in-place jogging and with gradual increases in your duration, your endurance improves. " +
            "If your endurance is suffering, you don't have to worry about being far from home with in-place jogging",
            null, 0,true,null,352,null),
        new StepModel(0,0,1,"Jog in Place", "Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,2, "Butt Kicks","Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,3, "Jumping Jacks","Squats are important to maintain your chest fitness",
                null, 0, false,null,480,null),
        new StepModel(0,0,4,"Squats","Squats are important to maintain your chest fitness",
                null,  0, false,null,480,null),
            new StepModel(0,0,5,"Seal Jumping Jacks","Squats are important to maintain your chest fitness",
                        null,  0, false,null,480,null)});

    /**
     * Returns the stored list itself, so the same reference comes back on every call. Any state
     * kept in one of its StepModel objects is therefore shared by every caller.
     */
    public static final List<StepModel> getAbsExercises() {
        return absExercises;
    }

    /**
     * Returns the same list instance on each call, holding steps 0 to 5 in order.
     */
    public static final List<StepModel> getJumpExercises() {
        return jumpExercises;
    }

    /**
     * Returns the shared full-body list. Its first element is always the Warm-up step, as built
     * above.
     */
    public static final List<StepModel>getFullBodyExercises() {
        return fullBodyExercises;
    }

    /**
     * Returns the same sixteen-entry list on each call, in color_1 to color_16 order.
     */
    public static final List<Integer> getColorIds(){return colorIds;}

    /**
     * Returns the shared Monday-first list, so index 0 is Monday, not Calendar's Sunday-first
     * order.
     */
    public static final List<String> getWeekDays() {
        return weekDays;
    }

    /**
     * Returns the shared three-entry meal list in Breakfast, Lunch, Dinner order.
     */
    public static final List<String> getMealNames() {
        return mealNames;
    }

    /**
     * Returns the cardio list built at class load; repeated calls give the same instance.
     */
    public static final List<StepModel> getCardioExercises() {
        return cardioExercises;
    }

    /**
     * Hands out the array field directly, not a copy, so its length is 26 for every caller unless
     * a caller writes into it.
     */
    public static final String[] getTips() {
        return tips;
    }

    /**
     * Returns the shared stretch list, whose steps are numbered 0 to 5 like the other routines.
     */
    public static final List<StepModel> getStretchExercises() {
        return stretchExercises;
    }

    /**
     * Returns the eleven-note list built at class load, in the order the notes are declared above.
     */
    public static final List <Note>getNutritionTips(){ return nutritionTips;}

}
